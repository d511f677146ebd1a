/*
 * UI tests for panchang, rashifal, kundli and match that compute the expected text with the app's
 * own calculators and then look for it on screen. Expected values use Varanasi and a fixed
 * +330-minute offset, while AppTestBase sets the device zone to Los Angeles. The checks therefore
 * pass only if the app computes with the city's Indian clock. Each test stores an onboarding,
 * launches the activity and starts from home.
 */
package com.syvivex.punyada

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import com.syvivex.punyada.astro.Kundli
import com.syvivex.punyada.astro.KundliCalc
import com.syvivex.punyada.astro.MatchCalc
import com.syvivex.punyada.astro.Names
import com.syvivex.punyada.astro.PanchangCalc
import com.syvivex.punyada.content.Cities
import com.syvivex.punyada.content.Rashifal
import java.time.LocalDate
import org.junit.Test

/** Jobs 7-10: panchang, rashifal, kundli and match, each checked against the calculators. */
class AstroJobsTest : AppTestBase() {
    /** India's clock, +05:30, whatever the device's zone. */
    private val tz = 330
    private val city = Cities.byName("वाराणसी")
    /**
     * Recomputes the onboarded birth, 06:30 in Varanasi, so expected chart values come from the
     * calculator instead of fixed strings.
     */
    private fun natal(dob: LocalDate = LocalDate.of(1990, 8, 15)): Kundli = KundliCalc.compute(dob, 6, 30, city.lat, city.lon, tz, city.name)

    private fun home(dob: LocalDate? = LocalDate.of(1990, 8, 15)) { onboard(dob); start(); waitFor("आपके लिए") }

    @Test fun panchangShowsTheDayForTheCityAndArrowsMoveIt() {
        home()
        click("तिथि, राहुकाल")
        waitFor("पंचांग विवरण")
        val today = LocalDate.now()
        // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so subtracting one indexes the
        // Monday-first WEEKDAYS; a Sunday gives index 6, रविवार.
        fun dateLine(d: LocalDate) = "${Names.WEEKDAYS[d.dayOfWeek.value - 1]}, ${d.dayOfMonth} ${Names.MONTHS_HI[d.monthValue - 1]}"
        fun shows(d: LocalDate) {
            val p = PanchangCalc.compute(d, city.lat, city.lon, tz)
            waitFor(dateLine(d))
            for (v in listOf(p.nakshatra, p.yoga, p.karana, p.sunrise, p.sunset, p.abhijit, p.rahuKaal)) shown(v)
            // The full tithi text must appear exactly twice, and exactly 18 nodes must contain a
            // spaced en dash. Adding or dropping any such line on the screen breaks these counts.
            rule.onAllNodes(hasText(p.tithiFull)).assertCountEquals(2)
            rule.onAllNodes(hasText(" – ", substring = true)).assertCountEquals(2 + 16)
        }
        shows(today)
        // The two date arrows are the only clickable nodes without any text or description.
        val arrows = rule.onAllNodes(hasClickAction() and SemanticsMatcher("unlabelled") {
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        })
        click(arrows[1])
        shows(today.plusDays(1))
        // Two steps back from tomorrow land on yesterday.
        click(arrows[0]); click(arrows[0])
        shows(today.minusDays(1))
    }

    @Test fun rashifalStartsAtTheNatalSignAndAChipChangesTheDay() {
        // On 18/8/1990 the moon is near the end of मिथुन, so the device's clock would give कर्क.
        val dob = LocalDate.of(1990, 8, 18)
        home(dob)
        click("आज का राशिफल")
        // The natal moon sign indexes Rashifal.list, so the screen must open on that sign.
        val natal = natal(dob).moonSign
        waitFor("आपकी चंद्र राशि: ${Rashifal.list[natal].name}")
        val today = LocalDate.now()
        text(Rashifal.todayFor(natal, today).career).assertExists()
        // Picks the first sign whose career text differs today, so the later assertDoesNotExist
        // proves the chip switched the content. first throws if all twelve signs agree.
        val other = (0 until 12).first { Rashifal.todayFor(it, today).career != Rashifal.todayFor(natal, today).career }
        click(Rashifal.list[other].name)
        val d = Rashifal.todayFor(other, today)
        for (v in listOf(d.overall, d.career, d.love, d.health, d.luckyNumber.toString(), d.luckyColor, Rashifal.list[other].lord)) shown(v)
        text(Rashifal.todayFor(natal, today).career).assertDoesNotExist()
        text("${Rashifal.list[other].name} · ${Rashifal.list[other].en}").assertExists()
    }

    @Test fun kundliShowsTheChartOfTheStoredBirth() {
        home()
        click("जन्म कुंडली व ग्रह")
        waitFor("दक्षिण भारतीय कुंडली")
        val k = natal()
        shown(Names.RASHIS[k.lagnaSign])
        // The lagna degree shows with two decimals, and each graha's degree within its sign with
        // one.
        shown("${"%.2f".format(k.lagnaDeg)}°")
        shown(k.birthNakshatra)
        for (g in k.grahas) {
            shown(g.name)
            shown("${Names.RASHIS[g.sign]} ${"%.1f".format(g.degInSign)}°")
            shown(g.short, substring = true)
        }
        // Exact matching on the retrograde marker counts one node per graha with retro set.
        rule.onAllNodes(hasText(" व")).assertCountEquals(k.grahas.count { it.retro })
        shown("${k.birthPada}")
        click("अष्टकूट मिलान करें →")
        waitFor("साथी का विवरण")
    }

    @Test fun kundliWithoutABirthDateAsksForIt() {
        home(dob = null)
        click("जन्म कुंडली व ग्रह")
        waitFor("जन्म विवरण ज़रूरी है")
        click("विवरण भरें")
        waitFor("प्रोफ़ाइल रीसेट करें")
    }

    @Test fun matchNeedsAValidBirthAndShowsTheEightKootas() {
        home()
        click("36 गुण मिलान")
        waitFor("साथी का विवरण")
        text("मिलान देखें").assertIsNotEnabled()
        // Day 30 in month 2 is not a real date, so the button stays disabled until the day becomes
        // 3.
        type("दिन", "30"); type("माह", "2"); type("वर्ष", "1992"); type("घंटा", "10"); type("मिनट", "15")
        text("मिलान देखें").assertIsNotEnabled()
        type("दिन", "3")
        click("दिल्ली")
        waitFor("शहर चुनें")
        click("मुंबई")
        text("मिलान देखें").assertIsEnabled()
        click("मिलान देखें")
        val mumbai = Cities.byName("मुंबई")
        val r = MatchCalc.compute(natal(), KundliCalc.compute(LocalDate.of(1992, 2, 3), 10, 15, mumbai.lat, mumbai.lon, tz, mumbai.name))
        waitFor("${r.total} / 36")
        text(r.verdict).assertExists()
        text(r.verdictNote).assertExists()
        text("${r.boyMoonSign} (${r.boyNakshatra}) × ${r.girlMoonSign} (${r.girlNakshatra})").assertExists()
        for (item in r.items) shown("${item.score} / ${item.max}")
        for (item in r.items) text(item.name).assertExists()
        // Nine nodes in all: the total line plus the score lines of r.items. Any extra text
        // containing a spaced slash fails this count.
        rule.onAllNodes(hasText(" / ", substring = true)).assertCountEquals(9)
    }

    @Test fun matchWithoutOwnBirthDateAsksForIt() {
        home(dob = null)
        click("36 गुण मिलान")
        waitFor("पहले अपना जन्म विवरण भरें")
        click("विवरण भरें")
        waitFor("प्रोफ़ाइल रीसेट करें")
    }
}
