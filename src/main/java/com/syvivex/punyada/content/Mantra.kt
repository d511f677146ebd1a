/*
 * Bundles a mantra's title, Sanskrit text, meaning and benefits as strings.
 */
package com.syvivex.punyada.content

data class Mantra(
    val title: String,
    val sanskrit: String,
    val meaning: String,
    val benefits: String,
)
