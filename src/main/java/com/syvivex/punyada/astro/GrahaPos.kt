/*
 * Holds one body's position: longitude, sign, degrees within sign, nakshatra, pada and retrograde
 * flag.
 */
package com.syvivex.punyada.astro

data class GrahaPos(
    val name: String, val short: String, val longitude: Double,
    val sign: Int, val degInSign: Double, val nakshatra: String,
    val pada: Int, val retro: Boolean
)
