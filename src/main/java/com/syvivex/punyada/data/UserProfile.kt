/*
 * Holds a user's birth details and counts them complete once there is a non-blank name and a birth
 * date.
 */
package com.syvivex.punyada.data

import com.syvivex.punyada.content.City
import java.time.LocalDate

data class UserProfile(
    val name: String,
    val gender: String,
    val dob: LocalDate?,
    val hour: Int,
    val minute: Int,
    val city: City
) {
    val isComplete: Boolean get() = name.isNotBlank() && dob != null
}
