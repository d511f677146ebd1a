/*
 * Builds a Kundli from a local birth date and time and a location. The local time is shifted by
 * the time-zone offset to a decimal hour for Astro.julianDay, and that one Julian day drives the
 * ascendant and every graha position. Each graha's tropical longitude is converted to sidereal,
 * then split into sign, degree in sign, nakshatra and pada. A second Julian day, one day later, is
 * used only to test for retrograde motion. The Moon and Sun entries then supply the chart's moon
 * sign, sun sign and birth nakshatra and pada.
 */
package com.syvivex.punyada.astro

import java.time.LocalDate

/**
 * Composes a full Kundli from birth date/time/place.
 * Lagna and grahas are given in sidereal longitudes.
 */
object KundliCalc {

    fun compute(
        date: LocalDate,
        hour: Int,
        minute: Int,
        latitude: Double,
        longitude: Double,
        tzOffsetMinutes: Int,
        place: String,
    ): Kundli {
        // Local clock time minus the zone offset gives a decimal UT hour; for 19:21 at +330
        // minutes that is 19.35 − 5.5 = 13.85.
        val jd = Astro.julianDay(date.year, date.monthValue, date.dayOfMonth, (hour + minute / 60.0) - tzOffsetMinutes / 60.0)
        val jdNext = jd + 1.0
        val lagnaSid = Astro.sidereal(Astro.ascendant(jd, latitude, longitude), jd)
        val lagnaSign = Astro.signOf(lagnaSid)

        data class Def(val name: String, val short: String, val key: String, val offset: Double, val isNode: Boolean)
        val defs = listOf(
            Def(Names.GRAHAS[0], Names.GRAHA_SHORT[0], "SUN", 0.0, false),
            Def(Names.GRAHAS[1], Names.GRAHA_SHORT[1], "MOON", 0.0, false),
            Def(Names.GRAHAS[2], Names.GRAHA_SHORT[2], "Mars", 0.0, false),
            Def(Names.GRAHAS[3], Names.GRAHA_SHORT[3], "Mercury", 0.0, false),
            Def(Names.GRAHAS[4], Names.GRAHA_SHORT[4], "Jupiter", 0.0, false),
            Def(Names.GRAHAS[5], Names.GRAHA_SHORT[5], "Venus", 0.0, false),
            Def(Names.GRAHAS[6], Names.GRAHA_SHORT[6], "Saturn", 0.0, false),
            Def(Names.GRAHAS[7], Names.GRAHA_SHORT[7], "RAHU", 0.0, true),
            Def(Names.GRAHAS[8], Names.GRAHA_SHORT[8], "RAHU", 180.0, true),
        )

        fun tropicalAt(key: String, atJd: Double): Double = when (key) {
            "SUN" -> Astro.sunLongitude(atJd)
            "MOON" -> Astro.moonLongitude(atJd)
            "RAHU" -> Astro.rahuLongitude(atJd)
            else -> Astro.planetLongitude(key, atJd)
        }

        val grahas = defs.map { def ->
            val lon = tropicalAt(def.key, jd)
            // The offset is added before sidereal conversion, so the second node reuses the RAHU
            // longitude shifted by 180 degrees.
            val sid = Astro.sidereal(lon + def.offset, jd)
            // retrograde: sidereal longitude decreasing one day later. Nodes are
            // always treated as retrograde; the Sun and Moon never are, so the
            // measurement is skipped for them.
            val retro = when {
                def.isNode -> true
                def.key == "SUN" || def.key == "MOON" -> false
                else -> {
                    val sidNext = Astro.sidereal(tropicalAt(def.key, jdNext), jdNext)
                    // A diff above 180 is read as backward motion; if norm wraps into 0..360, a
                    // step of −0.1 degree comes out near 359.9.
                    val diff = Astro.norm(sidNext - sid)
                    diff > 180.0
                }
            }
            GrahaPos(
                name = def.name,
                short = def.short,
                longitude = sid,
                sign = Astro.signOf(sid),
                degInSign = Astro.degInSign(sid),
                nakshatra = Names.NAKSHATRAS[Astro.nakshatraOf(sid)],
                pada = Astro.padaOf(sid),
                retro = retro,
            )
        }

        // The lookup uses the same Names.GRAHAS entries as defs, so a match is found.
        val moon = grahas.first { it.name == Names.GRAHAS[1] }
        val sun = grahas.first { it.name == Names.GRAHAS[0] }

        // birthTime is built from the local hour and minute, zero-padded, not from the UT hour.
        return Kundli(
            lagnaSign = lagnaSign,
            lagnaDeg = Astro.degInSign(lagnaSid),
            grahas = grahas,
            moonSign = moon.sign,
            sunSign = sun.sign,
            birthNakshatra = moon.nakshatra,
            birthPada = moon.pada,
            birthDate = date,
            birthTime = String.format("%02d:%02d", hour, minute),
            place = place,
        )
    }
}
