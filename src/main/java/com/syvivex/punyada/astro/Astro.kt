package com.syvivex.punyada.astro

import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * ═══════════════════════════════════════════════════════════════════════════
 *  ON-DEVICE ASTRONOMY ENGINE
 * ═══════════════════════════════════════════════════════════════════════════
 * Everything is computed locally using approximate ephemeris formulas:
 *
 *  • Sun / Mercury–Saturn : Keplerian elements with linear rates per century.
 *  • Rahu                 : mean lunar node, regressing 0.0529538°/day.
 *  • Ascendant            : from local sidereal time, obliquity and latitude.
 *  • Vedic layer          : Lahiri ayanamsa, 27 nakshatras, 12 rashis.
 *
 * All functions are pure and do no I/O.
 */
object Astro {

    private const val D2R = PI / 180.0
    private const val R2D = 180.0 / PI
    /**
     * Kotlin's % keeps the sign of the dividend, so negative remainders are shifted up. For
     * example, -30 gives 330. The result is always in [0, 360).
     */
    fun norm(x: Double): Double { val v = x % 360.0; return if (v < 0) v + 360.0 else v }

    /**
     * January and February count as months 13 and 14 of the previous year, and b is the Gregorian
     * correction. For example, 2000-01-01 at 12h UTC gives 2451545.0.
     */
    fun julianDay(year: Int, month: Int, day: Int, hourUtc: Double): Double {
        var y = year; var m = month
        if (m <= 2) { y -= 1; m += 12 }
        val a = floor(y / 100.0); val b = 2 - a + floor(a / 4.0)
        return floor(365.25 * (y + 4716)) + floor(30.6001 * (m + 1)) + day + b - 1524.5 + hourUtc / 24.0
    }

    // ── Lahiri ayanamsa (linear from J2000) ─────────────────────────────────
    fun ayanamsa(jd: Double): Double = 23.85 + 0.013972 * ((jd - 2451545.0) / 365.25)

    /**
     * Subtracting the ayanamsa turns a tropical longitude into a sidereal one. At J2000 the offset
     * is 23.85°.
     */
    fun sidereal(tropical: Double, jd: Double): Double = norm(tropical - ayanamsa(jd))

    // ── Moon (low-precision series) ─────────────────────────────────────────
    fun moonLongitude(jd: Double): Double {
        // Days since J2000; the mean angles grow without bound, so the sum is normalised at the
        // end.
        val d = jd - 2451545.0
        val lp = 218.316 + 13.176396 * d
        val m  = 134.963 + 13.064993 * d
        val f  = 93.272  + 13.229350 * d
        val mm = 357.529 + 0.98560028 * d
        // Mean elongation of the Moon from the Sun
        val el = 297.85 + 12.190749 * d
        val lambda = lp + 6.289 * sin(m * D2R) + 1.274 * sin((2 * el - m) * D2R) +
                0.658 * sin((2 * el) * D2R) + 0.214 * sin((2 * m) * D2R) -
                0.186 * sin(mm * D2R) - 0.114 * sin((2 * f) * D2R)
        return norm(lambda)
    }

    /** Mean (regressing) Rahu node — equal to its Ketu counterpart +180°. */
    fun rahuLongitude(jd: Double): Double {
        val d = jd - 2451545.0
        return norm(125.04452 - 0.0529538 * d)
    }

    // ── Planets via Keplerian elements ──────────────────────────────────────
    // [a, e, i, L, peri, node, each + cent×t, t in Julian centuries from J2000]
    private val ELEMENTS: Map<String, DoubleArray> = mapOf(
        "Mercury" to doubleArrayOf(0.38709927,0.20563593,7.00497902,252.25032350, 77.45779628, 48.33076593, 0.00000037, 0.00001906,-0.00594749,149472.67411175, 0.16047689,-0.12534081),
        "Venus"   to doubleArrayOf(0.72333566,0.00677672,3.39467605,181.97909950,131.60246718, 76.67984255, 0.00000390,-0.00004107,-0.00078890, 58517.81538729, 0.00268329,-0.27769418),
        "Earth"   to doubleArrayOf(1.00000261,0.01671123,-0.00001531,100.46457166,102.93768193,  0.0,         0.00000562,-0.00004392,-0.01294668, 35999.37244981, 0.32327364, 0.0),
        "Mars"    to doubleArrayOf(1.52371034,0.09339410,1.84969142, -4.55343205,-23.94362959, 49.55953891, 0.00001847, 0.00007882,-0.00813131, 19140.30268499, 0.44441088,-0.29257343),
        "Jupiter" to doubleArrayOf(5.20288700,0.04838624,1.30439695, 34.39644051, 14.72847983,100.47390909,-0.00011607,-0.00013253,-0.00183714,  3034.74612775, 0.21252668, 0.20469106),
        "Saturn"  to doubleArrayOf(9.53667594,0.05386179,2.48599187, 49.95424423, 92.59887831,113.66242448,-0.00125060,-0.00050991, 0.00193609,  1222.49362201,-0.41897216,-0.28867794)
    )

    /**
     * Element order is a, e, i, L, peri, node, then their per-century rates at indices 6–11.
     * Angles are in degrees until converted.
     */
    private fun helio(el: DoubleArray, t: Double): DoubleArray {
        val a = el[0] + el[6] * t; val e = el[1] + el[7] * t; val i = (el[2] + el[8] * t) * D2R
        val L = el[3] + el[9] * t; val peri = el[4] + el[10] * t; val node = (el[5] + el[11] * t) * D2R
        // Argument of perihelion is peri minus node; the mean anomaly is L minus peri.
        val w = peri * D2R - node
        var m = norm(L - peri) * D2R
        // Kepler equation (Newton–Raphson) — short fixed iteration is plenty
        var E = m
        // Newton iteration starts from E = m and runs 15 steps with no convergence check; e stays
        // below about 0.21 for these bodies.
        repeat(15) { E -= (E - e * sin(E) - m) / (1 - e * cos(E)) }
        // Position in the orbital plane, with perihelion on the x axis.
        val xp = a * (cos(E) - e); val yp = a * sqrt(1 - e * e) * sin(E)
        val v = atan2(yp, xp); val r = sqrt(xp * xp + yp * yp)
        val u = v + w
        // Rotates by argument, inclination and node into the J2000 ecliptic frame.
        val x = r * (cos(node) * cos(u) - sin(node) * sin(u) * cos(i))
        val y = r * (sin(node) * cos(u) + cos(node) * sin(u) * cos(i))
        val z = r * (sin(u) * sin(i))
        return doubleArrayOf(x, y, z)  // heliocentric ecliptic
    }

    /**
     * Same per-year rate as the ayanamsa, added to move J2000 longitudes to the date.
     */
    private fun precession(jd: Double): Double = 0.013972 * ((jd - 2451545.0) / 365.25)

    /** Tropical ecliptic longitude of a planet as seen from Earth. */
    fun planetLongitude(key: String, jd: Double): Double {
        val t = (jd - 2451545.0) / 36525.0
        // getValue throws for a key not in ELEMENTS; z is ignored because only longitude is
        // needed.
        val p = helio(ELEMENTS.getValue(key), t)
        val e = helio(ELEMENTS.getValue("Earth"), t)
        return norm(atan2(p[1] - e[1], p[0] - e[0]) * R2D + precession(jd))
    }

    /** Geocentric (apparent) Sun longitude. */
    fun sunLongitude(jd: Double): Double {
        val t = (jd - 2451545.0) / 36525.0
        val e = helio(ELEMENTS.getValue("Earth"), t)
        // The Sun lies opposite Earth's heliocentric direction.
        return norm(atan2(-e[1], -e[0]) * R2D + precession(jd))
    }

    // ── Ascendant ───────────────────────────────────────────────────────────
    /** Ecliptic longitude of the eastern horizon for the given time + place. */
    fun ascendant(jdUt: Double, lat: Double, lon: Double): Double {
        val d = jdUt - 2451545.0
        // Local sidereal time (degrees)
        val theta = norm(280.46061837 + 360.98564736629 * d + lon)
        val eps = 23.4392911 - 0.0000130 * (d / 365.25) // obliquity of the ecliptic (approx)
        val ascRad = atan2(cos(theta * D2R),
            -(sin(theta * D2R) * cos(eps * D2R) + tan(lat * D2R) * sin(eps * D2R)))
        return norm(ascRad * R2D)
    }

    // ── Sunrise / sunset (standard equation) ────────────────────────────────
    /** Sunrise/sunset as minutes-past-midnight in the requested offset from UTC. */
    fun sunTimes(dayOfYear: Int, lat: Double, lon: Double, tzOffsetMinutes: Int): Pair<Double, Double> {
        val g = 2 * PI / 365 * (dayOfYear - 1 + 0.5)
        val eqTime = 229.18 * (0.000075 + 0.001868 * cos(g) - 0.032077 * sin(g) -
                0.014615 * cos(2 * g) - 0.040849 * sin(2 * g))
        val decl = 0.006918 - 0.399912 * cos(g) + 0.070257 * sin(g) - 0.006758 * cos(2 * g) +
                0.000907 * sin(2 * g) - 0.002697 * cos(3 * g) + 0.00148 * sin(3 * g)
        val latRad = lat * D2R
        val zenith = 90.833 * D2R            // official sunrise/sunset (refraction)
        val cosHa = cos(zenith) / (cos(latRad) * cos(decl)) - tan(latRad) * tan(decl)
        // Outside [-1, 1] the sun does not cross the horizon; a half-day hour angle is used then
        val ha = (if (cosHa > 1.0 || cosHa < -1.0) PI else acos(cosHa)) * R2D
        // The sun moves 4 minutes per degree, and 720 is noon. For example, lon 0, ha 90, eqTime 0
        // and offset 0 give 360 (06:00) and 1080.
        val sunrise = 720 - 4 * (lon + ha) - eqTime + tzOffsetMinutes
        val sunset  = 720 - 4 * (lon - ha) - eqTime + tzOffsetMinutes
        // Adding 1440 before the second % keeps negative times within [0, 1440).
        return ((sunrise % 1440.0 + 1440.0) % 1440.0) to ((sunset % 1440.0 + 1440.0) % 1440.0)
    }

    // ── Sign / nakshatra utilities ──────────────────────────────────────────
    fun signOf(longitude: Double): Int = floor(norm(longitude) / 30.0).toInt().coerceIn(0, 11)
    fun nakshatraOf(longitude: Double): Int = floor(norm(longitude) / (360.0 / 27.0)).toInt().coerceIn(0, 26)
    /**
     * Each nakshatra spans 13.333° and each pada 3.333°, numbered 1–4. For example, 20° gives
     * nakshatra 1, pada 3.
     */
    fun padaOf(longitude: Double): Int = (((norm(longitude)) % (360.0 / 27.0)) / (360.0 / 108.0)).toInt().coerceIn(0, 3) + 1
    fun degInSign(longitude: Double): Double = norm(longitude) % 30.0
}
