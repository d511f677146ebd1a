/*
 * Drives the onboarding flow through the UI, from start through the language screen, name and
 * gender, and birth details, then checks what each step writes to prefs and where back navigation
 * lands. The private helpers chain: toName passes the language screen with its preselected choice,
 * and toBirth builds on it with a name, so later tests begin directly at the birth form. Tests
 * that call onboard() before start() begin already onboarded and land on home.
 */
package com.syvivex.punyada

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 1-4: start, language, name and gender, birth details. */
class OnboardingJobsTest : AppTestBase() {
    /**
     * Accepts the preselected language; languageIsStoredAndOpensName shows that pressing continue
     * is what stores it.
     */
    private fun toName() { start(); waitFor("अपनी भाषा चुनें"); click("आगे बढ़ें"); waitFor("आपका परिचय") }

    /**
     * No gender is chosen here, so a name alone is enough to enable continue.
     */
    private fun toBirth() { toName(); type("आपका नाम", "आशा"); click("आगे बढ़ें"); waitFor("मेरी कुंडली बनाएँ") }

    @Test fun startShowsLanguageOnFirstRunAndSplashLeavesTheBackStack() {
        start()
        waitFor("अपनी भाषा चुनें")
        println(tree())
        backFinishes()
    }

    @Test fun startGoesHomeOnceOnboarded() {
        onboard()
        start()
        waitFor("आशा", substring = true)
        text("आपके लिए").assertExists()
        text("अपनी भाषा चुनें").assertDoesNotExist()
    }

    @Test fun languageIsStoredAndOpensName() {
        start()
        waitFor("English")
        click("English")
        // Tapping English only selects it: prefs still hold "hi" until continue is pressed, as the
        // assert after it shows.
        assertEquals("hi", prefs.language)
        click("आगे बढ़ें")
        waitFor("आपका परिचय")
        assertEquals("en", prefs.language)
    }

    @Test fun nameNeedsTextStoresItTrimmedWithGenderAndBackPops() {
        toName()
        text("आगे बढ़ें").assertIsNotEnabled()
        // Whitespace alone keeps continue disabled, so the name is checked after trimming.
        type("आपका नाम", "   ")
        text("आगे बढ़ें").assertIsNotEnabled()
        type("आपका नाम", "  आशा शर्मा ")
        click("स्त्री")
        click("आगे बढ़ें")
        waitFor("मेरी कुंडली बनाएँ")
        // Leading and trailing spaces are dropped, but the space between the two words is kept.
        assertEquals("आशा शर्मा", prefs.name)
        assertEquals("स्त्री", prefs.gender)
        // Back pops one screen at a time: from birth details to name, then from name to language.
        back()
        waitFor("आपका परिचय")
        back()
        waitFor("अपनी भाषा चुनें")
    }

    @Test fun birthDetailsRejectImpossibleInputThenSaveAndGoHome() {
        toBirth()
        // 31 February is not a real date, so the button stays disabled even though every field
        // holds a number.
        type("दिन", "31"); type("माह", "2"); type("वर्ष", "1990"); type("घंटा", "6"); type("मिनट", "30")
        text("मेरी कुंडली बनाएँ").assertIsNotEnabled()
        // With a valid date in place, hour 24 is outside the 0 to 23 range.
        type("दिन", "15"); type("माह", "8"); type("घंटा", "24")
        text("मेरी कुंडली बनाएँ").assertIsNotEnabled()
        // Minute 60 is out of range in the same way.
        type("घंटा", "6"); type("मिनट", "60")
        text("मेरी कुंडली बनाएँ").assertIsNotEnabled()
        // None of the rejected attempts saved anything, so dob is still empty.
        assertEquals("", prefs.dob)
        type("मिनट", "30")
        // Tapping the current city opens the city picker, where Mumbai replaces it.
        click("दिल्ली")
        waitFor("नगर चुनें")
        click("मुंबई")
        text("मेरी कुंडली बनाएँ").assertIsEnabled()
        click("मेरी कुंडली बनाएँ")
        waitFor("आपके लिए")
        // The date is stored year-month-day with a zero-padded month, built from the 15 and 8
        // typed above.
        assertEquals("1990-08-15", prefs.dob)
        assertEquals(6, prefs.birthHour)
        assertEquals(30, prefs.birthMinute)
        assertEquals("मुंबई", prefs.cityName)
        assertTrue(prefs.onboarded)
        // Home now shows a sign for the saved chart and no longer prompts for birth details.
        waitFor(" राशि", substring = true)
        text("जन्म विवरण जोड़ें", substring = true).assertDoesNotExist()
        backFinishes()
    }

    @Test fun skippingBirthDetailsFinishesOnboardingWithoutAProfile() {
        toBirth()
        click("बाद में करें")
        waitFor("जन्म विवरण जोड़ें और अपना व्यक्तिगत राशिफल पाएँ।")
        assertTrue(prefs.onboarded)
        assertEquals("", prefs.dob)
        assertEquals("आशा", prefs.name)
        // Without a date of birth, the profile does not count as complete.
        assertFalse(prefs.profile().isComplete)
        // Onboarding left home alone, so after a reset the language screen is alone too.
        click("प्रोफ़ाइल")
        click("प्रोफ़ाइल रीसेट करें")
        click("रीसेट")
        waitFor("अपनी भाषा चुनें")
        backFinishes()
    }

    @Test fun editFromProfileIsSeededAndReturnsToProfile() {
        onboard()
        start()
        waitFor("आपके लिए")
        click("प्रोफ़ाइल")
        // The profile shows the stored date as day/month/year without zero padding.
        waitFor("15/8/1990")
        click("बदलें")
        waitFor("मेरी कुंडली बनाएँ")
        // The form opens filled from the stored profile, with year 1990 and city वाराणसी.
        field("वर्ष").assertExists()
        text("1990").assertExists()
        text("वाराणसी").assertExists()
        type("वर्ष", "1991")
        click("मेरी कुंडली बनाएँ")
        // Saving returns to the profile rather than home, and the new year is both shown and
        // stored.
        waitFor("15/8/1991")
        text("प्रोफ़ाइल रीसेट करें").assertExists()
        assertEquals("1991-08-15", prefs.dob)
    }
}
