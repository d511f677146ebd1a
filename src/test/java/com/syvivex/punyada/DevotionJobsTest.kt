/*
 * UI tests for mantra jaap, aarti, tarot, palmistry, paywall and profile, each opened from its
 * home tile after a stored onboarding. Besides the on-screen text, they check what the screens
 * write to UserPrefs. The jaap and profile tests also relaunch the activity or return to
 * onboarding to show that the stored state holds.
 */
package com.syvivex.punyada

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import com.syvivex.punyada.content.Aartis
import com.syvivex.punyada.content.Mantras
import com.syvivex.punyada.content.Tarot
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Jobs 11-16: mantra jaap, aarti, tarot, palmistry, paywall and profile. */
class DevotionJobsTest : AppTestBase() {
    /**
     * Stores the onboarding, launches, waits for home, then taps the tile and waits for the marker
     * text of the target screen.
     */
    private fun open(tile: String, marker: String) { onboard(); start(); waitFor("आपके लिए"); click(tile); waitFor(marker) }

    @Test fun jaapCountsPersistsForTheDayAndResets() {
        open("108 जाप काउंटर", "जाप / 108")
        val shiva = Mantras.list[2]
        click(shiva.title)
        repeat(3) { click("टैप करें") }
        waitFor("3")
        // Each tap is saved at once, together with the chosen mantra's index and today's ISO date.
        assertEquals(3, prefs.jaapCount)
        assertEquals(2, prefs.selectedMantra)
        assertEquals(LocalDate.now().toString(), prefs.jaapDate)
        // Closing and relaunching the activity shows that the count comes back from prefs.
        close()
        start()
        waitFor("आपके लिए")
        click("108 जाप काउंटर")
        waitFor("3")
        text(shiva.benefits).assertExists()
        click("आज का जाप रीसेट करें")
        waitFor("0")
        assertEquals(0, prefs.jaapCount)
        // A count stored on another day starts again at 0.
        prefs.jaapCount = 50
        prefs.jaapDate = LocalDate.now().minusDays(1).toString()
        back()
        click("108 जाप काउंटर")
        waitFor("0")
        text("50").assertDoesNotExist()
    }

    @Test fun anAartiOpensFromTheListWithItsStanzas() {
        open("आरती संग्रह व पाठ", "पारंपरिक आरती संग्रह")
        for (a in Aartis.list) text(a.title).assertExists()
        val aarti = Aartis.list[1]
        click(aarti.title)
        waitFor(aarti.deity)
        text(aarti.lines[0]).assertExists()
        // Stanzas are separated by a blank row each.
        rule.onAllNodes(hasText(" ")).assertCountEquals(aarti.lines.count { it.isBlank() })
    }

    /**
     * Lists the major arcana cards whose name shows anywhere on screen.
     */
    private fun shownCards() = Tarot.majorArcana.filter { rule.onAllNodes(hasText(it.name)).fetchSemanticsNodes().isNotEmpty() }

    @Test fun tarotDrawsOneOrThreeDistinctCards() {
        open("आज का कार्ड", "मन में एक प्रश्न रखें, फिर कार्ड खोलें।")
        click("कार्ड खोलें")
        waitFor("आज का कार्ड")
        // single() fails unless exactly one card is shown.
        val one = shownCards().single()
        text(one.meaning).assertExists()
        text(one.advice).assertExists()
        click("3 कार्ड")
        click("कार्ड खोलें")
        waitFor("भविष्य")
        for (label in listOf("भूतकाल", "वर्तमान")) text(label).assertExists()
        assertEquals(3, shownCards().size)
        click("नए कार्ड खोलें")
        waitFor("भविष्य")
        assertEquals(3, shownCards().size)
    }

    @Test fun palmistryShowsTheComingSoonSteps() {
        open("जल्द आ रहा है", "हथेली की फ़ोटो लें")
        for (t in listOf("कैसे काम करता है", "१", "२", "३", "विश्लेषण में मिलेगा", "भाग्य व धन रेखा की व्याख्या", "जल्द उपलब्ध — सूचना पाएँ")) {
            text(t).assertExists()
        }
    }

    @Test fun paywallSubscribeSaysPaymentComesLater() {
        open("विस्तृत रिपोर्ट", "सदस्यता लें")
        click("आजीवन")
        click("सदस्यता लें")
        waitFor("आगामी चरण में")
        click("ठीक है")
        text("आगामी चरण में").assertDoesNotExist()
    }

    @Test fun profileShowsTheDetailsTogglesLanguageAndResetsAfterAsking() {
        open("प्रोफ़ाइल", "प्रोफ़ाइल रीसेट करें")
        // The date 15/8/1990 has no leading zeros, while the time keeps them as 06:30.
        waitFor("15/8/1990")
        // 06:30 on Varanasi's clock puts the moon in रोहिणी; the device's clock would give मृगशिरा.
        for (t in listOf("आशा", "स्त्री · वाराणसी", "06:30", "चंद्र राशि", "नक्षत्र", "वृषभ", "रोहिणी")) text(t).assertExists()
        // Each tap on भाषा flips the stored language between en and hi.
        click("भाषा")
        text("English").assertExists()
        assertEquals("en", prefs.language)
        click("भाषा")
        text("हिंदी").assertExists()
        text("English").assertDoesNotExist()
        assertEquals("hi", prefs.language)
        click("पुण्यदा प्लस")
        waitFor("सदस्यता लें")
        back()
        waitFor("प्रोफ़ाइल रीसेट करें")
        // The first reset is cancelled and keeps the name. The second is confirmed and returns to
        // the language screen with prefs cleared.
        click("प्रोफ़ाइल रीसेट करें")
        waitFor("क्या आप सुनिश्चित हैं?")
        click("रद्द करें")
        assertEquals("आशा", prefs.name)
        click("प्रोफ़ाइल रीसेट करें")
        click("रीसेट")
        waitFor("अपनी भाषा चुनें")
        assertFalse(prefs.onboarded)
        assertEquals("", prefs.name)
        assertEquals("", prefs.dob)
    }
}
