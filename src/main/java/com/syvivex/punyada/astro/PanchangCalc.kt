/*
 * Turns a date and location into a Panchang. Astro's sunrise and sunset minutes become fractional
 * local hours, and a julian day near sunrise gives the sun and moon longitudes. The tithi and
 * karana come from the moon-minus-sun difference and the yoga from their sidereal sum. Rahu Kaal,
 * Abhijit and the choghadiya slots are cut from sunrise and sunset, and every time is rendered
 * through fmt; nothing is kept between calls.
 */
package com.syvivex.punyada.astro

import java.time.LocalDate
import kotlin.math.floor
import kotlin.math.roundToInt

/** Computes a [Panchang] for a date/location. */
object PanchangCalc {

    /**
     * Slots whose name is in this set are flagged as favourable in ChoghadiyaSlot.
     */
    private val GOOD = setOf("अमृत", "शुभ", "लाभ", "चर")

    fun compute(date: LocalDate, latitude: Double, longitude: Double, tzMinutes: Int): Panchang {
        // sunTimes gives minutes past midnight; everything below works in fractional hours.
        val (sunrise, sunset) = Astro.sunTimes(date.dayOfYear, latitude, longitude, tzMinutes).let { (r, s) -> r / 60.0 to s / 60.0 }

        // Compose a julian day near local sunrise (for day-based corrections).
        val localHourAtSunrise = sunrise - tzMinutes / 60.0
        val jd = Astro.julianDay(date.year, date.monthValue, date.dayOfMonth, localHourAtSunrise)

        val sunLon = Astro.sunLongitude(jd)
        val moonLon = Astro.moonLongitude(jd)
        val sunSid = Astro.sidereal(sunLon, jd)
        val moonSid = Astro.sidereal(moonLon, jd)

        // Tithi.
        val diff = Astro.norm(moonLon - sunLon)
        // Each tithi spans 12 degrees of elongation; e.g. diff 170 gives floor(14.17) = 14, shown
        // as पूर्णिमा in शुक्ल paksha.
        val tithiNum = floor(diff / 12.0).toInt().coerceIn(0, 29)
        val paksha = if (tithiNum < 15) "शुक्ल" else "कृष्ण"
        val idx = tithiNum % 15
        val tithi = when (tithiNum) {
            14 -> "पूर्णिमा"
            29 -> "अमावस्या"
            else -> Names.TITHIS[idx]
        }

        // Other limbs.
        val nakshatra = Astro.nakshatraOf(moonSid)
        // The sidereal sum is split into 27 equal arcs of about 13.33 degrees each.
        val yoga = floor(Astro.norm(sunSid + moonSid) / (360.0 / 27.0)).toInt().coerceIn(0, 26)
        // Each karana spans 6 degrees, giving 60 in the cycle: indices 0 and 57 to 59 map to fixed
        // names, while 1 to 56 repeat KARANAS entries 1 to 7.
        val karanaIdx = floor(diff / 6.0).toInt().coerceIn(0, 59)
        val karana = when {
            karanaIdx == 0 -> Names.KARANAS[0]
            karanaIdx <= 56 -> Names.KARANAS[((karanaIdx - 1) % 7) + 1]
            karanaIdx == 57 -> Names.KARANAS[8]
            karanaIdx == 58 -> Names.KARANAS[9]
            else -> Names.KARANAS[10]
        }

        // Raw (uncorrected) day-duration based divisions, in local hours.
        val dayLen = if (sunset > sunrise) sunset - sunrise else 12.0
        val part = dayLen / 8.0
        val dow = date.dayOfWeek.value            // 1=Mon .. 7=Sun
        // RAHU_SEGMENT holds a 1-based eighth of daylight per weekday; e.g. sunrise 6.0, dayLen 12
        // and segment 2 give 07:30 – 09:00.
        val rahuStart = sunrise + (Names.RAHU_SEGMENT[dow - 1] - 1) * part
        val rahu = "${fmt(rahuStart)} – ${fmt(rahuStart + part)}"
        val midday = sunrise + dayLen / 2.0
        // The window spans 0.4 hours (24 minutes) on each side of midday.
        val abhijit = "${fmt(midday - 0.4)} – ${fmt(midday + 0.4)}"

        val dayChog = buildDaySlots(date, sunrise, sunset)
        val nightChog = buildNightSlots(date, sunrise, sunset)

        return Panchang(
            date = date,
            weekday = Names.WEEKDAYS[dow - 1],
            tithi = tithi,
            paksha = paksha,
            nakshatra = Names.NAKSHATRAS[nakshatra],
            yoga = Names.YOGAS[yoga],
            karana = karana,
            moonSign = Names.RASHIS[Astro.signOf(moonSid)],
            sunrise = fmt(sunrise),
            sunset = fmt(sunset),
            rahuKaal = rahu,
            abhijit = abhijit,
            dayChoghadiya = dayChog,
            nightChoghadiya = nightChog,
        )
    }

    private fun buildDaySlots(date: LocalDate, sunrise: Double, sunset: Double): List<ChoghadiyaSlot> {
        val names = Names.CHOGHADIYA_DAY[date.dayOfWeek.value - 1]
        // Each slot is an eighth of sunrise-to-sunset, taken directly from the two times.
        val part = (sunset - sunrise) / 8.0
        return names.mapIndexed { i, n ->
            val start = sunrise + i * part
            ChoghadiyaSlot(n, fmt(start), fmt(start + part), n in GOOD)
        }
    }

    private fun buildNightSlots(date: LocalDate, sunrise: Double, sunset: Double): List<ChoghadiyaSlot> {
        val names = Names.CHOGHADIYA_NIGHT[date.dayOfWeek.value - 1]
        // The night runs from sunset to the next sunrise; e.g. sunset 18.5 and sunrise 6.0 give
        // 11.5 hours, or slots of about 86 minutes.
        val nightLen = 24.0 - sunset + sunrise
        val part = nightLen / 8.0
        return names.mapIndexed { i, n ->
            val start = sunset + i * part
            ChoghadiyaSlot(n, fmt(start), fmt(start + part), n in GOOD)
        }
    }

    /** Format a fractional local hour ("9.3333") as "09:20". Handles wrap-around. */
    fun fmt(hours: Double): String {
        // The value wraps so that times past midnight read correctly; e.g. 25.5 becomes 01:30.
        var h = hours % 24.0
        if (h < 0) h += 24.0
        val totalMinutes = (h * 60).roundToInt()
        // A value such as 23.999 rounds to 1440 minutes, and the modulo turns that into 00:00
        // rather than 24:00.
        val hh = (totalMinutes / 60) % 24
        val mm = totalMinutes % 60
        return "%02d:%02d".format(hh, mm)
    }
}
