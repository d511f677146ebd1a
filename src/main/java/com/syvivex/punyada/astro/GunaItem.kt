/*
 * Holds one named score together with its maximum value.
 */
package com.syvivex.punyada.astro

data class GunaItem(val name: String, val score: Int, val max: Int)
