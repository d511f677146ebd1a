/*
 * Six string fields describe one rashi; as a data class it compares by value.
 */
package com.syvivex.punyada.content

data class RashiInfo(val name: String, val en: String, val lord: String, val dates: String, val traits: String, val luckyColor: String)
