/*
 * Fixed colour constants of the gold-on-dark palette. Theme.kt builds the Material scheme from
 * them, and Background is internal, so only this module sees it.
 */
package com.syvivex.punyada.ui.theme

import androidx.compose.ui.graphics.Color

val Gold = Color(0xFFE2B84F)
val GoldDim = Color(0xFFB39A62)
val GoldDeep = Color(0xFF9C6F1A)
val Surface1 = Color(0xFF1C1712)
val Surface2 = Color(0xFF2A221A)
val TextPrimary = Color(0xFFF6EEDF)
val TextSecondary = Color(0xFFBFB3A0)
val Maroon = Color(0xFF7A2232)
val MaroonDeep = Color(0xFF3E0F19)
val GreenOk = Color(0xFF6FC184)
internal val Background = Color(0xFF110D0A)
