package com.syvivex.punyada.content

/**
 * Latitude comes before longitude. Nothing here checks either value's range.
 */
data class City(
    val name: String,
    val lat: Double,
    val lon: Double,
)
