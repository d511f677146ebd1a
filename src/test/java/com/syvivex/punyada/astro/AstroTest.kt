/*
 * Checks the low-level astronomy helpers in Astro and the chart that KundliCalc builds. AstroTest
 * pins epoch values, angle wrapping and the sign, nakshatra and pada boundaries. KundliCalcTest
 * checks one known moment and the retrograde flags, reading grahas by fixed index: 0 sun, 1 moon,
 * 3 Mercury, 6 Saturn, 7 Rahu, 8 Ketu.
 */
package com.syvivex.punyada.astro

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AstroTest {
    @Test fun julianDayAndNorm() {
        // 2451545.0 is the J2000 epoch at noon on 1 January 2000. The hour is a decimal, and
        // midnight gives a day ending in .5.
        assertEquals(2451545.0, Astro.julianDay(2000, 1, 1, 12.0), 1e-9)
        assertEquals(2446895.5, Astro.julianDay(1987, 4, 10, 0.0), 1e-9)
        // norm wraps any angle into the range from 0 up to but not including 360, so -30 gives 330
        // and 720 gives 0.
        assertEquals(330.0, Astro.norm(-30.0), 1e-9)
        assertEquals(359.5, Astro.norm(-0.5), 1e-9)
        assertEquals(0.0, Astro.norm(720.0), 1e-9)
    }

    @Test fun signNakshatraAndPadaBoundaries() {
        // Signs are 30 degrees each and 0-based. A negative longitude is wrapped first, so -1
        // falls in the last sign, 11.
        assertEquals(0, Astro.signOf(29.999))
        assertEquals(1, Astro.signOf(30.0))
        assertEquals(11, Astro.signOf(-1.0))
        // A nakshatra spans 360/27 = 13.333 degrees, so 13.33 is still the first and 13.34 is the
        // second.
        assertEquals(0, Astro.nakshatraOf(13.33))
        assertEquals(1, Astro.nakshatraOf(13.34))
        assertEquals(26, Astro.nakshatraOf(359.99))
        // Padas are quarters of a nakshatra, 3.333 degrees each, numbered 1 to 4 and restarting at
        // every nakshatra boundary.
        assertEquals(1, Astro.padaOf(3.33))
        assertEquals(2, Astro.padaOf(3.34))
        assertEquals(4, Astro.padaOf(13.33))
        assertEquals(1, Astro.padaOf(13.34))
        assertEquals(15.5, Astro.degInSign(45.5), 1e-9)
    }

    @Test fun sunTimesInMinutesOfTheGivenZone() {
        // Delhi on the June solstice: about 05:24 and 19:22 IST.
        val (rise, set) = Astro.sunTimes(173, 28.6139, 77.2090, 330)
        // Results are minutes after midnight in the given zone, checked here to within five
        // minutes.
        assertEquals(324.0, rise, 5.0)
        assertEquals(1162.0, set, 5.0)
        // An offset that pushes sunrise before midnight wraps into the previous evening.
        val (wrapped, _) = Astro.sunTimes(173, 28.6139, 77.2090, -330)
        // Going from +330 to -330 moves the clock 660 minutes back: 324 - 660 = -336, which wraps
        // by adding 1440 to give 1104.
        assertEquals(rise - 660 + 1440, wrapped, 1e-6)
    }
}

class KundliCalcTest {
    /**
     * Fixes the Delhi location, the +330 minute offset and minute 0, so only the date and hour
     * vary.
     */
    private fun chart(date: LocalDate, hour: Int = 12) = KundliCalc.compute(date, hour, 0, 28.6139, 77.2090, 330, "दिल्ली")

    @Test fun aKnownMomentHasItsSignsAndLagna() {
        // 2000-01-01 18:00 UT at Greenwich: sun in sidereal Dhanu, moon in Tula, Karka rising.
        val k = KundliCalc.compute(LocalDate.of(2000, 1, 1), 18, 0, 51.48, 0.0, 0, "Greenwich")
        // Sign indices are 0-based: 8 is the ninth sign, 6 the seventh and 3 the fourth.
        assertEquals(8, k.sunSign)
        assertEquals(6, k.moonSign)
        assertEquals(3, k.lagnaSign)
        assertEquals("18:00", k.birthTime)
        val moon = k.grahas[1]
        // The birth nakshatra is the name of the moon's nakshatra, taken from grahas index 1.
        assertEquals(Names.NAKSHATRAS[Astro.nakshatraOf(moon.longitude)], k.birthNakshatra)
        assertEquals(9, k.grahas.size)
    }

    @Test fun nodesAreOppositeAndRetrogradeAndPlanetsTurnRetrograde() {
        val k = chart(LocalDate.of(2023, 12, 20))
        val (rahu, ketu) = k.grahas[7] to k.grahas[8]
        // Ketu sits exactly opposite Rahu once the difference is wrapped.
        assertEquals(180.0, Astro.norm(ketu.longitude - rahu.longitude), 1e-9)
        assertTrue(rahu.retro && ketu.retro)
        // Sun and moon are not flagged retrograde on this date.
        assertFalse(k.grahas[0].retro || k.grahas[1].retro)
        // Mercury ran backwards from 13 December 2023 to 1 January 2024, Saturn from June to November 2023.
        assertTrue(k.grahas[3].retro)
        assertFalse(chart(LocalDate.of(2024, 2, 1)).grahas[3].retro)
        assertTrue(chart(LocalDate.of(2023, 8, 1)).grahas[6].retro)
    }
}
