package com.syvivex.punyada.astro

import java.time.LocalDate

/** Full computed chart for a birth moment + place. */
data class Kundli(
    val lagnaSign: Int,          // sign index of ascendant
    val lagnaDeg: Double,        // degree of ascendant within sign
    val grahas: List<GrahaPos>,
    val moonSign: Int,           // Rashi index (0..11) — chandra rashi
    val sunSign: Int,            // Rashi index
    val birthNakshatra: String,  // Moon's nakshatra
    val birthPada: Int,
    val birthDate: LocalDate,
    val birthTime: String,       // e.g. "19:21"
    val place: String,
) {
    /** Grahas sitting in a given sign index. */
    fun grahasInHouse(signIndex: Int): List<GrahaPos> = grahas.filter { it.sign == signIndex }

    /** Which Rashi-house (1..12, Whole Sign) a sign index falls in, given lagna sign. */
    fun houseOf(signIndex: Int): Int = ((signIndex - lagnaSign + 12) % 12) + 1
}
