/*
 * Robolectric tests without UI. They check that rashifal output depends only on sign and date and
 * stays within fixed ranges, that unknown cities fall back to the first, and that UserPrefs
 * round-trips a profile and resets through clearAll.
 */
package com.syvivex.punyada

import androidx.test.core.app.ApplicationProvider
import com.syvivex.punyada.content.Cities
import com.syvivex.punyada.content.Rashifal
import com.syvivex.punyada.data.UserPrefs
import com.syvivex.punyada.data.UserProfile
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentAndPrefsTest {
    private val prefs = UserPrefs(ApplicationProvider.getApplicationContext())

    @Test fun rashifalIsDeterministicWithinItsRanges() {
        val day = LocalDate.of(2024, 5, 1)
        assertEquals(Rashifal.todayFor(3, day), Rashifal.todayFor(3, day))
        assertNotEquals(Rashifal.todayFor(3, day), Rashifal.todayFor(3, day.plusDays(1)))
        // For twelve signs over 801 days each, the rating stays within 2 to 5 and the lucky number
        // within 1 to 9.
        for (sign in 0 until 12) for (d in -400L..400L) {
            val r = Rashifal.todayFor(sign, day.plusDays(d))
            assertTrue(r.rating in 2..5)
            assertTrue(r.luckyNumber in 1..9)
        }
    }

    @Test fun unknownCityFallsBackToTheFirst() {
        assertEquals(Cities.list[0], Cities.byName("अटलांटिस"))
        assertEquals(19.0760, Cities.byName("मुंबई").lat, 1e-9)
    }

    @Test fun profileRoundTripsAndClearAllResets() {
        val p = UserProfile("मीरा", "अन्य", LocalDate.of(1985, 12, 31), 23, 59, Cities.byName("पुणे"))
        prefs.saveProfile(p)
        prefs.onboarded = true
        prefs.language = "en"
        // A fresh UserPrefs on the same context reads what the first instance wrote.
        assertEquals(p, UserPrefs(ApplicationProvider.getApplicationContext()).profile())
        // A dob stored as day-month-year with dashes does not parse, so profile() gives a null
        // date.
        prefs.dob = "31-12-1985"
        assertNull(prefs.profile().dob)
        prefs.clearAll()
        assertFalse(prefs.onboarded)
        assertEquals("hi", prefs.language)
        // After clearAll the defaults are an empty name, पुरुष, no date, 06:00 and the first city.
        assertEquals(UserProfile("", "पुरुष", null, 6, 0, Cities.list[0]), prefs.profile())
    }
}
