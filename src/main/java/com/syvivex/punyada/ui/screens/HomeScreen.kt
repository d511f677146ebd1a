/*
 * Builds the app's home screen from the stored user profile. It computes today's panchang for the
 * profile city and, when a birth date is set, a kundli whose moon sign selects today's rashifal.
 * From the clock and date it also picks a greeting and a daily affirmation. The screen is a
 * vertically scrolling column of cards and paired feature tiles, each of which navigates by a
 * route string on the shared NavController. The rashifal depends on the kundli, so it stays empty
 * until birth details exist.
 */
package com.syvivex.punyada.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.Bedtime
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.GridView
import androidx.compose.material.icons.rounded.MusicNote
import androidx.compose.material.icons.rounded.PanTool
import androidx.compose.material.icons.rounded.Spa
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.Style
import androidx.compose.material.icons.rounded.WbSunny
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.syvivex.punyada.astro.KundliCalc
import com.syvivex.punyada.astro.Names
import com.syvivex.punyada.astro.PanchangCalc
import com.syvivex.punyada.content.Rashifal
import com.syvivex.punyada.data.UserPrefs
import com.syvivex.punyada.data.UserProfile
import com.syvivex.punyada.ui.components.FeatureTile
import com.syvivex.punyada.ui.components.GoldCard
import com.syvivex.punyada.ui.components.SectionTitle
import com.syvivex.punyada.ui.theme.Gold
import com.syvivex.punyada.ui.theme.GoldDeep
import com.syvivex.punyada.ui.theme.Surface2
import com.syvivex.punyada.ui.theme.TextPrimary
import com.syvivex.punyada.ui.theme.TextSecondary

import java.time.LocalDate
import java.time.LocalTime

/**
 * Seven affirmations, one shown per calendar day and indexed by the epoch day, so the same line
 * comes back every seven days.
 */
private val affirmations = listOf(
    "जो आज मेरे हाथ में है, उसे पूरे मन से करूँगा।",
    "मेरे भीतर शांति है, मेरे आसपास शांति है।",
    "हर कठिनाई मेरे भीतर का धैर्य बढ़ाती है।",
    "मैं जितना दूँगा, उतना ही समृद्ध होऊँगा।",
    "आज का दिन मेरे लिए नई संभावनाएँ लेकर आया है।",
    "मैं अपने स्वास्थ्य और समय का सम्मान करता हूँ।",
    "जो हुआ अच्छा हुआ, जो होगा वह भी मेरे हित में होगा।"
)

@Composable
fun HomeScreen(prefs: UserPrefs, profile: UserProfile, nav: NavController) {
    // The date comes from the device's default time zone. Only the panchang times below use the
    // city's own offset.
    val today = LocalDate.now()
    // Recomputes only when the city name or the date changes. Times are on the city's own clock,
    // whatever the device's zone.
    val panchang = remember(profile.city.name, today) {
        // The UTC offset is taken at the start of the day, and that one offset is used for the
        // whole day's computation.
        PanchangCalc.compute(today, profile.city.lat, profile.city.lon, profile.city.utcOffsetMinutes(today.atStartOfDay()))
    }
    // The city is tracked only by its name here and in the panchang key above, so recomputation
    // follows a name change. With no date of birth the block yields null and every astrology-based
    // part of the screen falls back.
    val kundli = remember(profile.dob, profile.hour, profile.minute, profile.city.name) {
        // The offset is looked up at the local birth moment, so a zone whose offset changes over
        // the year is resolved for the actual time of birth.
        profile.dob?.let { KundliCalc.compute(it, profile.hour, profile.minute, profile.city.lat, profile.city.lon,
            profile.city.utcOffsetMinutes(it.atTime(profile.hour, profile.minute)), profile.city.name) }
    }
    // This is null whenever the kundli is null, which in turn makes the rashifal below null.
    val moonSign = kundli?.moonSign
    val rashi = moonSign?.let { Rashifal.todayFor(it, today) }
    // Device-local hour, 0 to 23, used only to choose the greeting.
    val hour = LocalTime.now().hour
    // The thresholds are checked in order: hours 0 to 11 give the morning greeting, 12 to 16 the
    // general one, and 17 onward the evening one. For example, hour 16 fails `< 12` but passes `<
    // 17`.
    val greet = when { hour < 12 -> "सुप्रभात"; hour < 17 -> "नमस्कार"; else -> "शुभ संध्या" }
    // Epoch day modulo the list size picks today's line. For example, day 19000 gives 19000 % 7 =
    // 2, the third affirmation.
    val affirmation = affirmations[(today.toEpochDay() % affirmations.size).toInt()]

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
        Spacer(Modifier.height(14.dp))
        // Header
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text("पुण्यदा", color = Gold.copy(0.9f), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
                // A blank or whitespace-only name is replaced by a fixed form of address, so the
                // greeting always has a comma and a name.
                Text("$greet${if (profile.name.isNotBlank()) ", ${profile.name}" else ", साधक"}", color = TextPrimary, style = MaterialTheme.typography.headlineMedium)
                // `dayOfWeek.value` runs from 1 for Monday to 7 for Sunday, so WEEKDAYS is read
                // with Monday at index 0. `monthValue` 1 to 12 likewise maps to MONTHS_HI indices
                // 0 to 11.
                Text("${Names.WEEKDAYS[today.dayOfWeek.value - 1]}, ${today.dayOfMonth} ${Names.MONTHS_HI[today.monthValue - 1]} ${today.year}", color = TextSecondary, style = MaterialTheme.typography.bodySmall)
            }
            Box(Modifier.size(44.dp).clip(RoundedCornerShape(14.dp)).padding(2.dp), contentAlignment = Alignment.Center) {
                Icon(Icons.Rounded.WbSunny, null, tint = Gold)
            }
        }

        Spacer(Modifier.height(18.dp))

        // Panchang card (hero)
        GoldCard(onClick = { nav.navigate("panchang") }) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("आज का पंचांग", color = Gold, style = MaterialTheme.typography.labelMedium)
                    Spacer(Modifier.height(4.dp))
                    Text("${panchang.paksha} ${panchang.tithi} · ${panchang.nakshatra}", color = TextPrimary, style = MaterialTheme.typography.titleMedium)
                    Spacer(Modifier.height(2.dp))
                    Text("सूर्योदय ${panchang.sunrise} · सूर्यास्त ${panchang.sunset} · ${profile.city.name}", color = TextSecondary, style = MaterialTheme.typography.bodySmall)
                }
                Icon(Icons.Rounded.Bedtime, null, tint = Gold.copy(0.7f))
            }
        }

        Spacer(Modifier.height(14.dp))

        // Daily Rashifal card
        GoldCard(onClick = { if (moonSign != null) nav.navigate("rashifal") else nav.navigate("profile") }, containerColor = Surface2) {
            Text("आज का राशिफल", color = Gold, style = MaterialTheme.typography.labelMedium)
            Spacer(Modifier.height(6.dp))
            // Both values are checked so the body can use them as non-null. The fallback text
            // appears whenever either one is missing.
            if (moonSign != null && rashi != null) {
                // The moon sign from the kundli is used directly as the lookup key into RASHIS.
                Text("${Names.RASHIS[moonSign]} राशि", color = TextPrimary, style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(6.dp))
                Text(rashi.overall, color = TextSecondary, style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(10.dp))
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Five stars are always drawn, and the first `rating` of them are full gold.
                    // For example, rating 3 lights stars 0 to 2 and leaves 3 and 4 faint. A rating
                    // of 5 or more lights all five.
                    repeat(5) { i -> Icon(Icons.Rounded.Star, null, tint = if (i < rashi.rating) Gold else Gold.copy(0.18f), modifier = Modifier.size(16.dp)) }
                }
            } else {
                Text("जन्म विवरण जोड़ें और अपना व्यक्तिगत राशिफल पाएँ।", color = TextSecondary, style = MaterialTheme.typography.bodyMedium)
            }
        }

        Spacer(Modifier.height(22.dp))
        // Features grid
        SectionTitle("आपके लिए")
        Spacer(Modifier.height(12.dp))
        // Each tile gets weight 1f, so the two share the row width equally after the 12 dp gap.
        // The same pattern repeats in every row below.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            FeatureTile(Icons.Rounded.GridView, "कुंडली", "जन्म कुंडली व ग्रह", Modifier.weight(1f)) { nav.navigate("kundli") }
            FeatureTile(Icons.Rounded.Favorite, "कुंडली मिलान", "36 गुण मिलान", Modifier.weight(1f)) { nav.navigate("match") }
        }
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            FeatureTile(Icons.Rounded.Spa, "मंत्र जाप", "108 जाप काउंटर", Modifier.weight(1f)) { nav.navigate("mantra") }
            FeatureTile(Icons.Rounded.MusicNote, "आरती-भजन", "आरती संग्रह व पाठ", Modifier.weight(1f)) { nav.navigate("aarti") }
        }
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            FeatureTile(Icons.Rounded.Style, "टैरो", "आज का कार्ड", Modifier.weight(1f)) { nav.navigate("tarot") }
            // This tile still navigates to its route even though its subtitle marks the feature as
            // upcoming.
            FeatureTile(Icons.Rounded.PanTool, "हस्तरेखा", "जल्द आ रहा है", Modifier.weight(1f)) { nav.navigate("palmistry") }
        }
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            FeatureTile(Icons.Rounded.AutoAwesome, "पुण्यदा प्लस", "विस्तृत रिपोर्ट", Modifier.weight(1f)) { nav.navigate("paywall") }
            // This opens the same route as tapping the panchang card near the top.
            FeatureTile(Icons.Rounded.WbSunny, "पंचांग", "तिथि, राहुकाल", Modifier.weight(1f)) { nav.navigate("panchang") }
        }

        Spacer(Modifier.height(22.dp))
        // Affirmation
        GoldCard(containerColor = Surface2) {
            Text("आज का विचार", color = Gold, style = MaterialTheme.typography.labelMedium)
            Spacer(Modifier.height(8.dp))
            // The line height is 1.4 times the theme's titleMedium value, giving wrapped
            // affirmations more room between lines.
            Text("“$affirmation”", color = TextPrimary, style = MaterialTheme.typography.titleMedium, lineHeight = MaterialTheme.typography.titleMedium.lineHeight * 1.4f)
        }

        Spacer(Modifier.height(28.dp))
        // A centred closing line. `fillMaxWidth` is needed so `TextAlign.Center` has the full
        // width to centre within.
        Text("ॐ शांति · ॐ शांति · ॐ शांति", color = GoldDeep.copy(0.6f), style = MaterialTheme.typography.bodySmall, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
        Spacer(Modifier.height(24.dp))
    }
}
