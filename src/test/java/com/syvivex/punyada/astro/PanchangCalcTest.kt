/*
 * Checks PanchangCalc's daily almanac for Delhi: time formatting, tithi and sunrise on known days,
 * Rahu Kaal, karanas over a whole year, and the choghadiya slots. The minutes helper turns the
 * HH:MM strings in the results into minutes after midnight, so times can be compared as numbers.
 * The week list gives one date per weekday in Monday-first order, which is used to index the
 * per-weekday tables.
 */
package com.syvivex.punyada.astro

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PanchangCalcTest {
    private fun minutes(hhmm: String) = hhmm.substring(0, 2).toInt() * 60 + hhmm.substring(3, 5).toInt()
    private fun delhi(date: LocalDate) = PanchangCalc.compute(date, 28.6139, 77.2090, 330)
    // 18 to 24 March 2024, Monday first.
    private val week = (18..24).map { LocalDate.of(2024, 3, it) }

    @Test fun fmtWrapsAround() {
        // fmt takes decimal hours, rounds to the minute and wraps into one day. For example,
        // 9.3333 h is 9:19.998, which rounds to 09:20; 23.9999 rounds to 24:00 and wraps to 00:00;
        // and -1.5 wraps to 22:30.
        assertEquals("09:20", PanchangCalc.fmt(9.3333))
        assertEquals("00:00", PanchangCalc.fmt(23.9999))
        assertEquals("22:30", PanchangCalc.fmt(-1.5))
        assertEquals("01:15", PanchangCalc.fmt(25.25))
    }

    @Test fun knownDaysHaveTheirTithiAndSunrise() {
        // New moon on 11 January 2024, full moon on 25 January 2024; Delhi's sunrise is about 07:15.
        val newMoon = delhi(LocalDate.of(2024, 1, 11))
        assertEquals("कृष्ण अमावस्या", newMoon.tithiFull)
        // 435 minutes is 07:15, allowed four minutes either way.
        assertEquals(435.0, minutes(newMoon.sunrise).toDouble(), 4.0)
        assertEquals("शुक्ल पूर्णिमा", delhi(LocalDate.of(2024, 1, 25)).tithiFull)
        assertEquals("गुरुवार", newMoon.weekday)
    }

    @Test fun rahuKaalTakesTheWeekdaysEighthOfDaylight() {
        // Gives the 1-based eighth of daylight that Rahu Kaal takes for each day from Monday to
        // Sunday, in week's order.
        val segment = listOf(2, 7, 5, 6, 4, 3, 8)
        week.forEachIndexed { i, date ->
            val p = delhi(date)
            // Daylight is split into eight equal parts between the parsed sunrise and sunset. For
            // example, a rise at 360 and a set at 1080 give 90-minute parts, so Monday starts at
            // 360 + 90 = 450.
            val rise = minutes(p.sunrise); val part = (minutes(p.sunset) - rise) / 8.0
            // The start is the text before the spaced dash that separates start and end.
            val start = minutes(p.rahuKaal.substringBefore(" – "))
            // The 1.5-minute tolerance absorbs rounding in the formatted times.
            assertEquals("$date", rise + (segment[i] - 1) * part, start.toDouble(), 1.5)
        }
    }

    @Test fun karanasFollowTheTithi() {
        // KARANAS entries 1 to 7 are the moving karanas, allowed on every other tithi.
        val moving = Names.KARANAS.subList(1, 8)
        val seen = mutableSetOf<String>()
        // 366 days cover all of leap year 2024.
        for (day in 0 until 366) {
            val p = delhi(LocalDate.of(2024, 1, 1).plusDays(day.toLong()))
            // Fixed karanas appear only around the new moon: beside the first moving one on shukla
            // pratipada, and on the last two tithis of the dark half.
            val allowed = when (p.tithiFull) {
                "शुक्ल प्रतिपदा" -> listOf("किंस्तुघ्न", "बव")
                "कृष्ण चतुर्दशी" -> listOf("विष्टि", "शकुनि")
                "कृष्ण अमावस्या" -> listOf("चतुष्पद", "नाग")
                else -> moving
            }
            assertTrue("${p.date} ${p.tithiFull} ${p.karana}", p.karana in allowed)
            seen += p.karana
        }
        // Each fixed karana must appear at least once in the year, so the special cases are really
        // exercised.
        assertTrue(seen.containsAll(listOf("किंस्तुघ्न", "शकुनि", "चतुष्पद", "नाग")))
    }

    @Test fun eightDayAndEightNightChoghadiyaFromTheWeekdaysStart() {
        val dayFirst = listOf("अमृत", "रोग", "लाभ", "शुभ", "चर", "काल", "उद्वेग")
        val nightFirst = listOf("चर", "काल", "उद्वेग", "अमृत", "रोग", "लाभ", "शुभ")
        week.forEachIndexed { i, date ->
            val p = delhi(date)
            assertEquals(8, p.dayChoghadiya.size)
            assertEquals(8, p.nightChoghadiya.size)
            // There are eight slots from a seven-name cycle, so the last day slot repeats the
            // first.
            assertEquals(dayFirst[i], p.dayChoghadiya.first().name)
            assertEquals(dayFirst[i], p.dayChoghadiya.last().name)
            assertEquals(nightFirst[i], p.nightChoghadiya.first().name)
            // The day slots run from sunrise to sunset and the night slots from sunset to sunrise,
            // with no gap at either end.
            assertEquals(p.sunrise, p.dayChoghadiya.first().start)
            assertEquals(p.sunset, p.dayChoghadiya.last().end)
            assertEquals(p.sunset, p.nightChoghadiya.first().start)
            assertEquals(p.sunrise, p.nightChoghadiya.last().end)
            for (slot in p.dayChoghadiya + p.nightChoghadiya) {
                // good is true exactly for these four names.
                assertEquals(slot.name in setOf("अमृत", "शुभ", "लाभ", "चर"), slot.good)
            }
        }
    }
}
