/*
 * Groups one day's reading per life area with lucky number, colour and rating.
 */
package com.syvivex.punyada.content

data class DailyRashi(
    val overall: String,
    val career: String,
    val love: String,
    val health: String,
    val luckyNumber: Int,
    val luckyColor: String,
    val rating: Int,
)
