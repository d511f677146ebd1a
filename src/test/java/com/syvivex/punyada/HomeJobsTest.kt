/*
 * UI tests of the home screen, the bottom tabs, the header back arrow and stored choices across
 * activity recreation. Expected home text is rebuilt from PanchangCalc and KundliCalc with
 * Varanasi and the fixed +330 offset, because the device zone is Los Angeles.
 */
package com.syvivex.punyada

import com.syvivex.punyada.astro.KundliCalc
import com.syvivex.punyada.astro.Names
import com.syvivex.punyada.astro.PanchangCalc
import com.syvivex.punyada.content.Cities
import java.time.LocalDate
import org.junit.Test

/** Jobs 5, 6, 17 and 18: home, the tabs, the back arrow, persistence. */
class HomeJobsTest : AppTestBase() {
    /** India's clock, +05:30, whatever the device's zone. */
    private val tz = 330

    @Test fun homeShowsTodayAndItsTilesOpenTheirScreens() {
        onboard()
        start()
        waitFor("आपके लिए")
        val today = LocalDate.now()
        val city = Cities.byName("वाराणसी")
        val p = PanchangCalc.compute(today, city.lat, city.lon, tz)
        val moon = KundliCalc.compute(LocalDate.of(1990, 8, 15), 6, 30, city.lat, city.lon, tz, city.name).moonSign
        text("आशा", substring = true).assertExists()
        // Unlike the panchang screen's date line, the home date line includes the year.
        text("${Names.WEEKDAYS[today.dayOfWeek.value - 1]}, ${today.dayOfMonth} ${Names.MONTHS_HI[today.monthValue - 1]} ${today.year}").assertExists()
        text("${p.paksha} ${p.tithi} · ${p.nakshatra}").assertExists()
        text("सूर्योदय ${p.sunrise} · सूर्यास्त ${p.sunset} · वाराणसी").assertExists()
        text("${Names.RASHIS[moon]} राशि").assertExists()
        text("आज का विचार").assertExists()
        val tiles = listOf(
            "जन्म कुंडली व ग्रह" to "दक्षिण भारतीय कुंडली", "36 गुण मिलान" to "साथी का विवरण",
            "108 जाप काउंटर" to "जाप / 108", "आरती संग्रह व पाठ" to "पारंपरिक आरती संग्रह",
            "आज का कार्ड" to "मन में एक प्रश्न रखें, फिर कार्ड खोलें।", "जल्द आ रहा है" to "हथेली की फ़ोटो लें",
            "विस्तृत रिपोर्ट" to "सदस्यता लें", "तिथि, राहुकाल" to "पंचांग विवरण",
        )
        // Each tile must open its screen, and the system back must return to home, so every tile's
        // destination sits directly above home.
        for ((tile, screen) in tiles) {
            click(tile)
            waitFor(screen)
            systemBack()
            waitFor("आपके लिए")
        }
    }

    /**
     * With no birth date, the rashifal tile leads to the profile screen, which is recognised by
     * its reset button.
     */
    @Test fun withoutBirthDetailsTheRashifalCardAsksForThemAndOpensProfile() {
        onboard(dob = null)
        start()
        waitFor("जन्म विवरण जोड़ें और अपना व्यक्तिगत राशिफल पाएँ।")
        click("आज का राशिफल")
        waitFor("प्रोफ़ाइल रीसेट करें")
    }

    @Test fun tabsMoveBetweenTopLevelScreens() {
        onboard()
        start()
        waitFor("आपके लिए")
        click("प्रोफ़ाइल")
        waitFor("प्रोफ़ाइल रीसेट करें")
        click("पंचांग")
        waitFor("पंचांग विवरण")
        click("कुंडली")
        waitFor("दक्षिण भारतीय कुंडली")
        click("होम")
        waitFor("आपके लिए")
        // Switching tabs replaces the screen instead of stacking it, so the profile screen is gone
        // from the tree.
        text("प्रोफ़ाइल रीसेट करें").assertDoesNotExist()
    }

    @Test fun theHeaderBackArrowPopsToThePreviousScreen() {
        onboard()
        start()
        waitFor("आपके लिए")
        click("आरती संग्रह व पाठ")
        waitFor("पारंपरिक आरती संग्रह")
        click("जय गणेश जय गणेश")
        waitFor("गणेश जी")
        // Each back arrow pops one entry: the aarti detail returns to the list, and the list
        // returns to home.
        back()
        waitFor("पारंपरिक आरती संग्रह")
        back()
        waitFor("आपके लिए")
        click("जन्म कुंडली व ग्रह")
        waitFor("दक्षिण भारतीय कुंडली")
        back()
        waitFor("आपके लिए")
    }

    /**
     * Starts with empty prefs and goes through language, name and the skipped birth step. After a
     * relaunch the app goes straight to home with the name, and the profile screen shows English.
     */
    @Test fun storedChoicesSurviveRecreatingTheActivity() {
        start()
        waitFor("अपनी भाषा चुनें")
        click("English")
        click("आगे बढ़ें")
        type("आपका नाम", "मीरा")
        click("आगे बढ़ें")
        waitFor("बाद में करें")
        click("बाद में करें")
        waitFor("मीरा", substring = true)
        close()
        start()
        waitFor("मीरा", substring = true)
        text("आपके लिए").assertExists()
        click("प्रोफ़ाइल")
        waitFor("English")
    }
}
