/*
 * Carries compute's output: total, per-factor scores, verdict text, and both partners' sign and
 * nakshatra names.
 */
package com.syvivex.punyada.astro

data class MatchResult(
    val total: Int,
    val items: List<GunaItem>,
    val verdict: String,
    val verdictNote: String,
    val boyMoonSign: String,
    val girlMoonSign: String,
    val boyNakshatra: String,
    val girlNakshatra: String,
)
