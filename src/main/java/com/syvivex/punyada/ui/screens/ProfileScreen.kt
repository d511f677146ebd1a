/*
 * Renders the profile screen, which shows the user's birth details, a moon sign and nakshatra
 * computed from them, a premium card, language and about settings, and a reset action. Birth
 * fields from the profile feed KundliCalc.compute, and the two derived rows appear only when a
 * result exists. The prefs object is written by the language toggle and cleared by the reset
 * dialog. Navigation leaves through the "birth/edit" and "paywall" routes, and onReset is called
 * only after prefs.clearAll has run.
 */
package com.syvivex.punyada.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.syvivex.punyada.astro.KundliCalc
import com.syvivex.punyada.astro.Names
import com.syvivex.punyada.data.UserPrefs
import com.syvivex.punyada.data.UserProfile
import com.syvivex.punyada.ui.components.DividerGold
import com.syvivex.punyada.ui.components.GoldCard
import com.syvivex.punyada.ui.components.SectionLabel
import com.syvivex.punyada.ui.theme.goldDeep
import com.syvivex.punyada.ui.theme.goldDim
import com.syvivex.punyada.ui.theme.gold
import com.syvivex.punyada.ui.theme.surface1
import com.syvivex.punyada.ui.theme.surface2
import com.syvivex.punyada.ui.theme.textPrimary
import com.syvivex.punyada.ui.theme.textSecondary

@Composable
fun ProfileScreen(prefs: UserPrefs, profile: UserProfile, nav: NavController, onProfileUpdated: () -> Unit, onReset: () -> Unit) {
    // Keyed on date, hour, minute and city name, so the chart is computed once for those inputs
    // and reused on every other recomposition. A change to any of the four recomputes it.
    val kundli = remember(profile.dob, profile.hour, profile.minute, profile.city.name) {
        // A null dob gives a null kundli, which hides the moon sign and nakshatra rows further
        // down. The UTC offset is looked up for the birth date and time itself, not for the
        // current moment.
        profile.dob?.let { KundliCalc.compute(it, profile.hour, profile.minute, profile.city.lat, profile.city.lon, profile.city.utcOffsetMinutes(it.atTime(profile.hour, profile.minute)), profile.city.name) }
    }
    // Drives the confirmation dialog at the bottom. The reset card sets it to true, and every
    // dialog outcome sets it back to false.
    val confirmReset = remember { mutableStateOf(false) }
    // Held as state, so the language row shows the value that a tap stores.
    val language = remember { mutableStateOf(prefs.language) }

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(20.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.size(64.dp).clip(CircleShape)
                    .background(Brush.linearGradient(listOf(gold, goldDeep))),
                contentAlignment = Alignment.Center
            ) {
                // take(1) yields the first character, or "" for an empty name. A name starting
                // with a space yields " ". Both are blank, so ifBlank shows the fixed letter
                // instead.
                Text(profile.name.take(1).ifBlank { "प" }, style = MaterialTheme.typography.displaySmall,
                    fontWeight = FontWeight.Bold, color = Color(0xFF241C0A))
            }
            Spacer(Modifier.size(14.dp))
            Column(Modifier.weight(1f)) {
                Text(profile.name.ifBlank { "साधक" }, style = MaterialTheme.typography.headlineSmall, color = textPrimary)
                Text("${profile.gender} · ${profile.city.name}", style = MaterialTheme.typography.bodySmall, color = textSecondary)
            }
            // Opens the "birth/edit" route so the birth details can be changed.
            Text("बदलें", color = gold, style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.clip(RoundedCornerShape(8.dp))
                    .clickable { nav.navigate("birth/edit") }.padding(8.dp))
        }
        Spacer(Modifier.height(20.dp))

        GoldCard {
            SectionLabel("जन्म विवरण")
            Spacer(Modifier.height(8.dp))
            // Day and month are not zero-padded, so 5 March 1990 shows as 5/3/1990. A missing dob
            // shows the placeholder text.
            ProfileRow("जन्म तिथि", profile.dob?.let { "${it.dayOfMonth}/${it.monthValue}/${it.year}" } ?: "अपूर्ण")
            DividerGold(Modifier.padding(vertical = 2.dp))
            // %02d pads both fields to two digits. For example, hour 7 and minute 5 give "07:05".
            ProfileRow("जन्म समय", String.format("%02d:%02d", profile.hour, profile.minute))
            DividerGold(Modifier.padding(vertical = 2.dp))
            ProfileRow("जन्म स्थान", profile.city.name)
            if (kundli != null) {
                DividerGold(Modifier.padding(vertical = 2.dp))
                // moonSign is used directly as an index into Names.RASHIS, so it must lie within
                // that list's range.
                ProfileRow("चंद्र राशि", Names.RASHIS[kundli.moonSign])
                DividerGold(Modifier.padding(vertical = 2.dp))
                ProfileRow("नक्षत्र", kundli.birthNakshatra)
            }
        }

        Spacer(Modifier.height(14.dp))
        // ── Premium nudge ──────────────────────────────
        GoldCard(containerColor = surface2, onClick = { nav.navigate("paywall") }) {
            Text("पुण्यदा प्लस", color = gold, style = MaterialTheme.typography.titleMedium)
            Text("विस्तृत कुंडली, रिपोर्ट और उपाय", color = textSecondary, style = MaterialTheme.typography.bodySmall)
        }

        Spacer(Modifier.height(14.dp))
        GoldCard {
            // Only the exact value "hi" shows हिंदी. Any other stored value shows English, and a
            // tap then stores "hi".
            SettingRow(Icons.Rounded.Language, "भाषा", if (language.value == "hi") "हिंदी" else "English",
                onClick = { prefs.language = if (language.value == "hi") "en" else "hi"; language.value = prefs.language })
            DividerGold(Modifier.padding(vertical = 6.dp))
            SettingRow(Icons.Rounded.Info, "ऐप के बारे में", "संस्करण 0.1.0", onClick = { })
        }

        Spacer(Modifier.height(14.dp))
        GoldCard(onClick = { confirmReset.value = true }) {
            Text("प्रोफ़ाइल रीसेट करें", color = textSecondary,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                textAlign = TextAlign.Center)
        }
        Spacer(Modifier.height(20.dp))
        Text(
            "पुण्यदा · आस्था और ज्योतिष का साथी\nसभी गणनाएँ आपके डिवाइस पर होती हैं।",
            modifier = Modifier.fillMaxWidth(),
            color = goldDim,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(Modifier.height(28.dp))
    }

    // Shown only while confirmReset is true. A tap outside the dialog or on cancel closes it
    // without touching prefs.
    if (confirmReset.value) {
        // On confirm, the dialog is closed, all prefs are cleared, and onReset runs last. The
        // caller therefore reacts only after the stored data is gone.
        AlertDialog(
            onDismissRequest = { confirmReset.value = false },
            title = { Text("क्या आप सुनिश्चित हैं?") },
            text = { Text("यह आपकी स्थानीय प्रोफ़ाइल को रीसेट करेगा। वापस लाने का कोई तरीका नहीं।") },
            confirmButton = { TextButton(onClick = { confirmReset.value = false; prefs.clearAll(); onReset() }) { Text("रीसेट") } },
            dismissButton = { TextButton(onClick = { confirmReset.value = false }) { Text("रद्द करें") } },
            containerColor = surface1
        )
    }
}

/**
 * Draws a label on the left and its value on the right of a full-width row. SpaceBetween pushes
 * the two to opposite edges, and Top alignment keeps them level when the value wraps or uses a
 * taller style.
 */
@Composable
private fun ProfileRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = textSecondary, style = MaterialTheme.typography.bodyMedium)
        Text(value, color = textPrimary, style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * Draws a tappable settings row with an icon, a title, a subtitle and a trailing arrow. clickable
 * comes before padding, so the vertical padding is part of the touch area. The title's weight(1f)
 * takes all the leftover width, which pushes the subtitle and arrow to the right end. Both icons
 * pass null as their content description.
 */
@Composable
private fun SettingRow(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, Modifier.size(20.dp), tint = gold)
        Spacer(Modifier.size(10.dp))
        Text(title, color = textPrimary, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        Text(subtitle, color = textSecondary, style = MaterialTheme.typography.bodySmall)
        Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, null, Modifier.size(18.dp), tint = goldDim)
    }
}
