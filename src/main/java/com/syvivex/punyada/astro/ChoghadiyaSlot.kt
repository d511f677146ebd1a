/*
 * Holds one named time slot: its start and end as text, and a good flag.
 */
package com.syvivex.punyada.astro

data class ChoghadiyaSlot(val name: String, val start: String, val end: String, val good: Boolean)
