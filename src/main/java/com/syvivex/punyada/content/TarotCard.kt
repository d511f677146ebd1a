/*
 * Immutable value holding one card's Hindi name, English title, meaning and advice.
 */
package com.syvivex.punyada.content

data class TarotCard(
    val name: String,
    val en: String,
    val meaning: String,
    val advice: String
)
