/*
 * Keeps the user's profile and app settings in a private SharedPreferences file, one key per
 * property, and each getter falls back to a fixed default when its key is absent. Every setter
 * applies its own asynchronous edit. profile() gathers the stored fields into a UserProfile, and
 * saveProfile() writes one back field by field. clearAll() removes every key, so all getters then
 * return their defaults again.
 */
package com.syvivex.punyada.data

import android.content.Context
import android.content.SharedPreferences
import com.syvivex.punyada.content.Cities
import java.time.LocalDate

/** UserPrefs — simple SharedPreferences store for the user's profile and settings. */
class UserPrefs(context: Context) {
    /**
     * The application context is used so that this store keeps no reference to an Activity context
     * that a caller passes in.
     */
    private val sp = context.applicationContext
        .getSharedPreferences("punyada_prefs", Context.MODE_PRIVATE)

    var language: String
        get() = sp.getString("language", "hi") ?: "hi"
        set(v) = sp.edit().putString("language", v).apply()

    var name: String
        get() = sp.getString("name", "") ?: ""
        set(v) = sp.edit().putString("name", v).apply()

    var gender: String
        get() = sp.getString("gender", "पुरुष") ?: "पुरुष"
        set(v) = sp.edit().putString("gender", v).apply()

    var dob: String // ISO yyyy-MM-dd
        get() = sp.getString("dob", "") ?: ""
        set(v) = sp.edit().putString("dob", v).apply()

    /**
     * With nothing stored, the birth time reads as 06:00.
     */
    var birthHour: Int
        get() = sp.getInt("birth_hour", 6)
        set(v) = sp.edit().putInt("birth_hour", v).apply()

    var birthMinute: Int
        get() = sp.getInt("birth_minute", 0)
        set(v) = sp.edit().putInt("birth_minute", v).apply()

    var cityName: String
        get() = sp.getString("city", "दिल्ली") ?: "दिल्ली"
        set(v) = sp.edit().putString("city", v).apply()

    var onboarded: Boolean
        get() = sp.getBoolean("onboarded", false)
        set(v) = sp.edit().putBoolean("onboarded", v).apply()

    /** Personal japa counter — persists locally. */
    var jaapCount: Int
        get() = sp.getInt("jaap_count", 0)
        set(v) = sp.edit().putInt("jaap_count", v).apply()

    /** Date stored alongside [jaapCount]. */
    var jaapDate: String
        get() = sp.getString("jaap_date", "") ?: ""
        set(v) = sp.edit().putString("jaap_date", v).apply()

    /** Selected sacred mantra index — persists locally. */
    var selectedMantra: Int
        get() = sp.getInt("selected_mantra", 0)
        set(v) = sp.edit().putInt("selected_mantra", v).apply()

    /**
     * An empty or malformed dob makes LocalDate.parse throw, and runCatching turns that into a
     * null dob, which UserProfile.isComplete counts as incomplete.
     */
    fun profile(): UserProfile = UserProfile(
        name = name,
        gender = gender,
        dob = runCatching { LocalDate.parse(dob) }.getOrNull(),
        hour = birthHour,
        minute = birthMinute,
        city = Cities.byName(cityName)
    )

    /**
     * A null dob is stored as the empty string, which profile() reads back as null.
     * LocalDate.toString gives the ISO form (for example 2000-01-05) that profile() parses.
     */
    fun saveProfile(p: UserProfile) {
        name = p.name; gender = p.gender; dob = p.dob?.toString() ?: ""
        birthHour = p.hour; birthMinute = p.minute; cityName = p.city.name
    }

    /** Wipe every stored preference. */
    fun clearAll() {
        sp.edit().clear().apply()
    }
}
