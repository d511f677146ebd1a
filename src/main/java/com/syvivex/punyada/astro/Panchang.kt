package com.syvivex.punyada.astro

import java.time.LocalDate

/**
 * Everything needed to render the panchang panel for one date. Times are local
 * clock times ("HH:MM") except [rahuKaal]/[abhijit], which are formatted as ranges.
 */
data class Panchang(
    val date: LocalDate,
    val weekday: String,
    val tithi: String,          // e.g. "त्रयोदशी"
    val paksha: String,         // शुक्ल / कृष्ण
    val nakshatra: String,
    val yoga: String,
    val karana: String,
    val moonSign: String,
    val sunrise: String,
    val sunset: String,
    val rahuKaal: String,       // "09:30 – 11:00"
    val abhijit: String,        // "11:36 – 12:24"
    val dayChoghadiya: List<ChoghadiyaSlot>,
    val nightChoghadiya: List<ChoghadiyaSlot>,
) {
    /**
     * Paksha comes first, so full and new moon still show their half, e.g. "कृष्ण अमावस्या".
     */
    val tithiFull: String get() = "$paksha $tithi"   // e.g. "शुक्ल त्रयोदशी"
}
