/*
 * Shows the panchang for one day in the user's city, with arrows that move the date one day back
 * or forward. PanchangScreen holds the chosen date as remembered state. It computes a panchang
 * result from that date and the city's latitude, longitude and UTC offset, then lays the fields
 * out in scrolling gold cards. Tapping an arrow changes the date, which recomposes the screen and,
 * through the keyed remember, recomputes the result. DateArrow and ChoghadiyaRow are private
 * helpers: one is a round tappable button, the other draws one choghadiya slot with a coloured
 * dot.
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.syvivex.punyada.astro.Names
import com.syvivex.punyada.astro.PanchangCalc
import com.syvivex.punyada.data.UserProfile
import com.syvivex.punyada.ui.components.DividerGold
import com.syvivex.punyada.ui.components.GoldCard
import com.syvivex.punyada.ui.components.ScreenHeader
import com.syvivex.punyada.ui.components.SectionLabel
import com.syvivex.punyada.ui.components.StatRow
import com.syvivex.punyada.ui.theme.Gold
import com.syvivex.punyada.ui.theme.GreenOk
import com.syvivex.punyada.ui.theme.Surface2
import com.syvivex.punyada.ui.theme.TextPrimary
import com.syvivex.punyada.ui.theme.TextSecondary

import java.time.LocalDate

@Composable
fun PanchangScreen(profile: UserProfile, nav: NavController) {
    // The date starts at today's date in the device's default zone, and the arrows shift it by
    // whole days with no lower or upper bound.
    var date by remember { mutableStateOf(LocalDate.now()) }
    // Times are on the city's own clock for the chosen date, whatever the device's zone.
    // Recomputation happens only when the date or the city name changes.
    val panchang = remember(date, profile.city.name) {
        // The offset is requested for the start of the chosen day, a zoneless LocalDateTime, so
        // one offset value is passed for every time computed for that date.
        PanchangCalc.compute(date, profile.city.lat, profile.city.lon, profile.city.utcOffsetMinutes(date.atStartOfDay()))
    }

    Column(Modifier.fillMaxSize()) {
        // Back pops this screen off the navigation stack and leaves the date state behind.
        ScreenHeader("पंचांग", profile.city.name, onBack = { nav.popBackStack() })

        Row(
            Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            DateArrow(Icons.AutoMirrored.Rounded.KeyboardArrowLeft) { date = date.minusDays(1) }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // java.time numbers weekdays from 1 for Monday to 7 for Sunday and months from 1
                // to 12, so subtracting one gives zero-based indexes. Sunday maps to WEEKDAYS[6]
                // and March maps to MONTHS_HI[2], so these arrays need at least 7 and 12 entries.
                Text(
                    "${Names.WEEKDAYS[date.dayOfWeek.value - 1]}, ${date.dayOfMonth} ${Names.MONTHS_HI[date.monthValue - 1]}",
                    style = MaterialTheme.typography.titleMedium, color = TextPrimary
                )
                // The full tithi serves as a subtitle under the date, and the first card repeats
                // it.
                Text(panchang.tithiFull, style = MaterialTheme.typography.bodySmall, color = Gold)
            }
            DateArrow(Icons.AutoMirrored.Rounded.KeyboardArrowRight) { date = date.plusDays(1) }
        }

        Spacer(Modifier.height(14.dp))

        // Only this column scrolls, so the header and the date row above it stay fixed while the
        // cards move.
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
        ) {
            GoldCard {
                SectionLabel("पंचांग विवरण")
                Spacer(Modifier.height(8.dp))
                // The tithi is the only row in this card with a highlight colour; the other rows
                // use StatRow's default.
                StatRow("तिथि", panchang.tithiFull, highlight = Gold)
                DividerGold(Modifier.padding(vertical = 4.dp))
                StatRow("नक्षत्र", panchang.nakshatra)
                DividerGold(Modifier.padding(vertical = 4.dp))
                StatRow("योग", panchang.yoga)
                DividerGold(Modifier.padding(vertical = 4.dp))
                StatRow("करण", panchang.karana)
                DividerGold(Modifier.padding(vertical = 4.dp))
                StatRow("चंद्र राशि", panchang.moonSign)
            }

            Spacer(Modifier.height(14.dp))

            // Unlike the first card, these rows have no gold dividers between them.
            GoldCard {
                SectionLabel("सूर्य व विशेष काल")
                Spacer(Modifier.height(8.dp))
                StatRow("सूर्योदय", panchang.sunrise)
                StatRow("सूर्यास्त", panchang.sunset)
                // Abhijit gets the green success colour, while Rahu kaal below takes the theme's
                // error colour to set it apart.
                StatRow("अभिजित मुहूर्त", panchang.abhijit, highlight = GreenOk)
                StatRow("राहु काल", panchang.rahuKaal, highlight = MaterialTheme.colorScheme.error)
            }

            Spacer(Modifier.height(14.dp))

            GoldCard {
                SectionLabel("दिन का चौघड़िया")
                Spacer(Modifier.height(10.dp))
                // Slots are drawn in list order, one row each; an empty list leaves only the
                // section label.
                panchang.dayChoghadiya.forEach { slot ->
                    ChoghadiyaRow(slot.name, slot.start, slot.end, slot.good)
                }
            }

            Spacer(Modifier.height(14.dp))

            GoldCard {
                SectionLabel("रात का चौघड़िया")
                Spacer(Modifier.height(10.dp))
                panchang.nightChoghadiya.forEach { slot ->
                    ChoghadiyaRow(slot.name, slot.start, slot.end, slot.good)
                }
            }

            Spacer(Modifier.height(18.dp))
            // The footnote names the same city whose coordinates and offset fed the calculation.
            Text(
                "गणना स्थानीय समय व ${profile.city.name} के अक्षांश-देशांतर पर आधारित है।",
                style = MaterialTheme.typography.bodySmall, color = TextSecondary
            )
            Spacer(Modifier.height(28.dp))
        }
    }
}

@Composable
private fun DateArrow(icon: ImageVector, onClick: () -> Unit) {
    // Clip comes before background and clickable, so both the fill and the press indication are
    // drawn as a 38 dp circle.
    Box(
        Modifier.size(38.dp).clip(CircleShape).background(Surface2).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(icon, null, tint = Gold)
    }
}

@Composable
private fun ChoghadiyaRow(name: String, start: String, end: String, good: Boolean) {
    Row(
        Modifier.fillMaxWidth().padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dot uses GreenOk for good slots and a fixed muted red otherwise, not a theme colour.
        Box(
            Modifier.size(8.dp).clip(CircleShape)
                .background(if (good) GreenOk else Color(0xFFB56565))
        )
        Spacer(Modifier.size(10.dp))
        // Weight 1 lets the name take all leftover width, which pushes the time range to the row's
        // right edge.
        Text(name, Modifier.weight(1f),
            color = if (good) TextPrimary else TextSecondary,
            style = MaterialTheme.typography.bodyMedium)
        // Start and end arrive as ready-made strings and are only joined with an en dash.
        Text("$start – $end", color = TextSecondary, style = MaterialTheme.typography.bodySmall)
    }
}
