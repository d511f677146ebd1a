/*
 * Builds a birth-chart screen in Compose from a user profile. KundliScreen computes a Kundli from
 * the profile's birth date, time and city through KundliCalc.compute. Without a birth date it
 * shows a prompt that leads to the "profile" route. With a Kundli it shows a scrolling page: a
 * summary card, the grid drawn by KundliChart, the graha list, nakshatra stats and a card that
 * opens the "match" route. Sign indices coming from the Kundli are used directly as positions in
 * Names.RASHIS, so they must stay within that list's range.
 */
package com.syvivex.punyada.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.syvivex.punyada.astro.Kundli
import com.syvivex.punyada.astro.KundliCalc
import com.syvivex.punyada.astro.Names
import com.syvivex.punyada.data.UserProfile
import com.syvivex.punyada.ui.components.DividerGold
import com.syvivex.punyada.ui.components.GoldButton
import com.syvivex.punyada.ui.components.GoldCard
import com.syvivex.punyada.ui.components.ScreenHeader
import com.syvivex.punyada.ui.components.SectionLabel
import com.syvivex.punyada.ui.components.StatRow
import com.syvivex.punyada.ui.theme.Gold
import com.syvivex.punyada.ui.theme.GoldDim
import com.syvivex.punyada.ui.theme.Surface2
import com.syvivex.punyada.ui.theme.TextPrimary
import com.syvivex.punyada.ui.theme.TextSecondary

@Composable
fun KundliScreen(profile: UserProfile, nav: NavController) {
    // The calculation reruns only when the date, hour, minute or city name changes, and the cached
    // Kundli survives other recompositions; the city's lat/lon are not keys, so they are treated
    // as fixed per city name.
    val kundli = remember(profile.dob, profile.hour, profile.minute, profile.city.name) {
        // A null date of birth makes kundli null, which selects the prompt branch below instead of
        // the chart page.
        profile.dob?.let {
            // The UTC offset is asked for at the local birth date-time built with atTime(hour,
            // minute), so the offset used is the one the city reports for that exact moment rather
            // than for today.
            KundliCalc.compute(it, profile.hour, profile.minute, profile.city.lat, profile.city.lon,
                profile.city.utcOffsetMinutes(it.atTime(profile.hour, profile.minute)), profile.city.name)
        }
    }
    Column(Modifier.fillMaxSize()) {
        // The header's back action pops the back stack, so it returns to whatever screen opened
        // this one.
        ScreenHeader("जन्म कुंडली", profile.city.name) { nav.popBackStack() }
        if (kundli == null) {
            Column(Modifier.padding(20.dp)) {
                GoldCard {
                    Text("जन्म विवरण ज़रूरी है", style = MaterialTheme.typography.titleLarge, color = TextPrimary)
                    Spacer(Modifier.height(6.dp))
                    Text("कुंडली बनाने के लिए जन्म तिथि, समय और स्थान चाहिए।",
                        style = MaterialTheme.typography.bodyMedium, color = TextSecondary)
                    Spacer(Modifier.height(14.dp))
                    GoldButton("विवरण भरें") { nav.navigate("profile") }
                }
            }
            // Column is inline, so this return leaves KundliScreen itself and the scrolling chart
            // page below is never composed for a profile without a date.
            return
        }
        // Scroll is applied before padding, so the horizontal padding sits inside the scrolled
        // content and moves with it.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
            // Lagna + Moon sign summary
            GoldCard {
                Row(verticalAlignment = Alignment.Top) {
                    Column(Modifier.weight(1f)) {
                        SectionLabel("लग्न")
                        Text(Names.RASHIS[kundli.lagnaSign], style = MaterialTheme.typography.headlineSmall, color = Gold)
                        // The lagna degree is shown with two decimals, e.g. 12.3456 becomes
                        // "12.35°".
                        Text("${"%.2f".format(kundli.lagnaDeg)}°", style = MaterialTheme.typography.bodySmall, color = TextSecondary)
                    }
                    Column(Modifier.weight(1f)) {
                        SectionLabel("चंद्र राशि")
                        Text(Names.RASHIS[kundli.moonSign], style = MaterialTheme.typography.headlineSmall, color = Gold)
                        Text(kundli.birthNakshatra, style = MaterialTheme.typography.bodySmall, color = TextSecondary)
                    }
                }
                Spacer(Modifier.height(10.dp)); DividerGold(); Spacer(Modifier.height(10.dp))
                // Date parts are joined without zero padding, so 5 March 1990 reads "5/3/1990".
                Text(
                    "${kundli.birthDate.dayOfMonth}/${kundli.birthDate.monthValue}/${kundli.birthDate.year} · ${kundli.birthTime} · ${kundli.place}",
                    style = MaterialTheme.typography.bodySmall, color = TextSecondary
                )
            }

            Spacer(Modifier.height(16.dp))

            // Chart
            SectionLabel("दक्षिण भारतीय कुंडली")
            Spacer(Modifier.height(10.dp))
            KundliChart(kundli)

            Spacer(Modifier.height(18.dp))

            // Planets
            SectionLabel("ग्रह स्थिति")
            Spacer(Modifier.height(10.dp))
            GoldCard {
                // The index is only used to put a divider between rows, never above the first
                // graha.
                kundli.grahas.forEachIndexed { i, p ->
                    if (i > 0) DividerGold(Modifier.padding(vertical = 4.dp))
                    Row(Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(p.name, style = MaterialTheme.typography.titleMedium, color = TextPrimary, modifier = Modifier.weight(1.1f))
                        // Degree within the sign is rounded to one decimal, e.g. 23.46 shows as
                        // "23.5°", next to the sign name looked up by p.sign.
                        Text("${Names.RASHIS[p.sign]} ${"%.1f".format(p.degInSign)}°", style = MaterialTheme.typography.bodyMedium, color = Gold, modifier = Modifier.weight(1.4f))
                        Text(p.nakshatra, style = MaterialTheme.typography.bodySmall, color = TextSecondary, textAlign = TextAlign.End, modifier = Modifier.weight(1.2f))
                        // The marker is appended only for grahas flagged retro, in the theme's
                        // error colour, after the three weighted columns.
                        if (p.retro) Text(" व", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            // Nakshatra & signs
            GoldCard(containerColor = Surface2) {
                StatRow("नक्षत्र", kundli.birthNakshatra)
                StatRow("चरण", "${kundli.birthPada}")
                StatRow("सूर्य राशि", Names.RASHIS[kundli.sunSign])
                StatRow("चंद्र राशि", Names.RASHIS[kundli.moonSign])
            }

            Spacer(Modifier.height(18.dp))
            // The whole card is the click target and opens the matching route.
            GoldCard(onClick = { nav.navigate("match") }) {
                Text("अष्टकूट मिलान करें →", style = MaterialTheme.typography.titleMedium, color = Gold)
                Text("वर-वधू की कुंडली से गुण मिलान पाएं", style = MaterialTheme.typography.bodySmall, color = TextSecondary)
            }
            Spacer(Modifier.height(28.dp))
        }
    }
}

/** South Indian style: signs in fixed cells, Pisces at top-left, Aries next to it, clockwise. */
@Composable
private fun KundliChart(kundli: Kundli) {
    // fixed layout: sign index shown in that cell, -1 for the empty centre
    val layout = listOf(
        listOf(11, 0, 1, 2),
        listOf(10, -1, -1, 3),
        listOf(9,  -1, -1, 4),
        listOf(8,  7,  6, 5)
    )
    // aspectRatio(1f) makes the grid square at full width; clipping comes before the background so
    // the fill follows the rounded corners, and the border is drawn on top with the same shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(14.dp))
            .background(Surface2)
            .border(1.dp, GoldDim.copy(alpha = .4f), RoundedCornerShape(14.dp))
    ) {
        Column(Modifier.fillMaxSize()) {
            // Each of the four rows takes an equal quarter of the height through weight(1f), and
            // each cell in it an equal quarter of the width.
            layout.forEach { rowCells ->
                Row(Modifier.weight(1f)) {
                    rowCells.forEach { signIdx ->
                        val cellMod = Modifier.weight(1f).fillMaxHeight()
                            .border(0.5.dp, GoldDim.copy(alpha = .25f))
                        // The four -1 cells form the empty 2x2 middle, which the centre label
                        // drawn later in this Box covers.
                        if (signIdx == -1) {
                            Box(cellMod.background(Surface2))
                        } else {
                            // The cell whose sign equals the lagna sign gets a faint gold fill;
                            // for example lagnaSign 0 lights the second cell of the top row.
                            val isLagna = signIdx == kundli.lagnaSign
                            Box(
                                cellMod.background(if (isLagna) Gold.copy(alpha = .10f) else Color.Transparent).padding(4.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Column {
                                    Text(Names.RASHIS[signIdx], color = GoldDim, fontSize = 9.sp)
                                    // The grahas returned for this sign index are joined by their
                                    // short labels with spaces; an empty list gives an empty line,
                                    // leaving only the sign name in the cell.
                                    val planets = kundli.grahasInHouse(signIdx)
                                    Text(
                                        planets.joinToString(" ") { it.short },
                                        color = TextPrimary, fontSize = 11.sp, fontWeight = FontWeight.Medium
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // center label
        Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            // This Column comes after the grid in the Box, so it draws above the cells, centred
            // over the blank middle, and repeats the lagna and moon signs.
            Text("लग्न", style = MaterialTheme.typography.labelSmall, color = GoldDim)
            Text(Names.RASHIS[kundli.lagnaSign], style = MaterialTheme.typography.titleMedium, color = Gold)
            Spacer(Modifier.height(4.dp))
            Text("चंद्र", style = MaterialTheme.typography.labelSmall, color = GoldDim)
            Text(Names.RASHIS[kundli.moonSign], style = MaterialTheme.typography.titleMedium, color = TextPrimary)
        }
    }
}
