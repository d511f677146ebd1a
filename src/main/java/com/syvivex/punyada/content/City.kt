package com.syvivex.punyada.content

import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Latitude comes before longitude. Nothing here checks either value's range.
 */
data class City(
    val name: String,
    val lat: Double,
    val lon: Double,
) {
    /**
     * Minutes east of UTC on the city's own clock at the local time [at], whatever the device's
     * zone. Every city in [Cities.list] keeps India's time, so this is 330 except where the zone's
     * history differs, such as the +06:30 of 1942-45.
     */
    fun utcOffsetMinutes(at: LocalDateTime): Int = ZoneId.of("Asia/Kolkata").rules.getOffset(at).totalSeconds / 60
}
