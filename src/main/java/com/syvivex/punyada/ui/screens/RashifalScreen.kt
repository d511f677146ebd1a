/*
 * Shows a daily horoscope screen for the twelve signs. It works out the user's natal Moon sign
 * from the profile's birth data and lets the user pick any sign from a grid. It then renders that
 * sign's fixed description and today's reading. One selected index drives two lookups:
 * Rashifal.list for the sign's fixed info and Rashifal.todayFor for the day's reading. Both
 * results feed RashiSummary, the PredictionBlock cards and the stat card. RashifalScreen owns the
 * selection state, and the two private composables only display what they are given.
 */
package com.syvivex.punyada.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.syvivex.punyada.astro.KundliCalc
import com.syvivex.punyada.content.DailyRashi
import com.syvivex.punyada.content.RashiInfo
import com.syvivex.punyada.content.Rashifal
import com.syvivex.punyada.data.UserProfile
import com.syvivex.punyada.ui.components.GoldCard
import com.syvivex.punyada.ui.components.ScreenHeader
import com.syvivex.punyada.ui.components.SectionLabel
import com.syvivex.punyada.ui.components.StatRow
import com.syvivex.punyada.ui.theme.gold
import com.syvivex.punyada.ui.theme.goldDim
import com.syvivex.punyada.ui.theme.surface1
import com.syvivex.punyada.ui.theme.surface2
import com.syvivex.punyada.ui.theme.textPrimary
import com.syvivex.punyada.ui.theme.textSecondary

import java.time.LocalDate

@Composable
fun RashifalScreen(profile: UserProfile, nav: NavController) {
    val today = LocalDate.now()
    // The chart is recomputed only when the birth date, hour, minute or city name changes, so
    // recompositions reuse the cached sign. With no birth date, natalMoon is null and no chart is
    // computed. The city's UTC offset is requested for the birth date and time itself.
    val natalMoon = remember(profile.dob, profile.hour, profile.minute, profile.city.name) {
        profile.dob?.let {
            KundliCalc.compute(it, profile.hour, profile.minute,
                profile.city.lat, profile.city.lon, profile.city.utcOffsetMinutes(it.atTime(profile.hour, profile.minute)),
                profile.city.name).moonSign
        }
    }
    // Selection starts at the natal Moon sign, or at index 0 without one. Keying remember on
    // natalMoon resets the user's pick whenever the computed sign changes. The value must stay
    // within 0 to 11, because it indexes Rashifal.list directly.
    var selected by remember(natalMoon) { mutableIntStateOf(natalMoon ?: 0) }
    val info = Rashifal.list[selected]
    // Both lookups use the same index, so the summary, the predictions and the stats always
    // describe one sign.
    val daily = Rashifal.todayFor(selected, today)

    Column(Modifier.fillMaxSize()) {
        // The date has no zero padding, so the fifth of March renders as 5/3 followed by the year.
        ScreenHeader("राशिफल", "आज, ${today.dayOfMonth}/${today.monthValue}/${today.year}", onBack = { nav.popBackStack() })

        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
            // The label appears only when a birth date produced a sign, and that sign is used
            // directly as a list index.
            if (natalMoon != null) {
                Text(
                    "आपकी चंद्र राशि: ${Rashifal.list[natalMoon].name}",
                    color = gold,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(Modifier.height(10.dp))
            }

            // sign picker — 12 chips, 3 per row
            val rows = (0 until 12).chunked(3)
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                rows.forEach { row ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                        row.forEach { idx ->
                            val isSel = idx == selected
                            // Each chip has weight 1f, so the three chips in a row split its width
                            // equally.
                            Box(
                                Modifier
                                    .weight(1f)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(if (isSel) gold.copy(alpha = 0.16f) else surface1)
                                    .border(1.dp, if (isSel) gold else goldDim.copy(alpha = 0.22f), RoundedCornerShape(12.dp))
                                    .clickable { selected = idx }
                                    .padding(vertical = 12.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(Rashifal.list[idx].name, color = if (isSel) gold else textSecondary, style = MaterialTheme.typography.labelMedium)
                            }
                        }
                    }
                }
            }

            Spacer(Modifier.height(20.dp))
            GoldCard {
                RashiSummary(info, daily)
            }

            Spacer(Modifier.height(16.dp))
            SectionLabel("आज का फल")
            Spacer(Modifier.height(10.dp))
            // The four cards show the overall, career, love and health fields of the same
            // DailyRashi.
            PredictionBlock("सामान्य", daily.overall)
            Spacer(Modifier.height(10.dp))
            PredictionBlock("करियर", daily.career)
            Spacer(Modifier.height(10.dp))
            PredictionBlock("प्रेम व परिवार", daily.love)
            Spacer(Modifier.height(10.dp))
            PredictionBlock("स्वास्थ्य", daily.health)

            Spacer(Modifier.height(16.dp))
            GoldCard(containerColor = surface2) {
                // The lucky number and colour come from the day's reading, while the lord comes
                // from the sign's fixed info.
                StatRow("शुभ अंक", daily.luckyNumber.toString())
                StatRow("शुभ रंग", daily.luckyColor)
                StatRow("राशि स्वामी", info.lord)
            }

            Spacer(Modifier.height(28.dp))
        }
    }
}

/**
 * Wraps one titled prediction in its own card, with a gold label above start-aligned body text.
 */
@Composable
private fun PredictionBlock(title: String, body: String) {
    GoldCard {
        Text(title, color = gold, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)
        Spacer(Modifier.height(6.dp))
        Text(body, color = textPrimary, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Start)
    }
}

/**
 * Renders the top card: the sign's Hindi and English names, its date range, its traits and the
 * day's star rating.
 */
@Composable
private fun RashiSummary(info: RashiInfo, daily: DailyRashi) {
    Text("${info.name} · ${info.en}", color = gold, style = MaterialTheme.typography.headlineSmall)
    Text(info.dates, color = textSecondary, style = MaterialTheme.typography.bodySmall)
    Spacer(Modifier.height(8.dp))
    Text(info.traits, color = textPrimary, style = MaterialTheme.typography.bodyMedium)
    // The rating line expects a value from 0 to 5. For example, 3 gives ★★★☆☆, and a value above 5
    // makes the second repeat count negative, which repeat rejects with an exception.
    Spacer(Modifier.height(8.dp))
    // The day's rating out of five.
    Text("★".repeat(daily.rating) + "☆".repeat(5 - daily.rating), color = gold, style = MaterialTheme.typography.titleMedium)
}
