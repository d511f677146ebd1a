/*
 * Holds a plan's title, price and note, all as display strings.
 */
package com.syvivex.punyada.ui.screens

internal data class Plan(val title: String, val price: String, val note: String)
