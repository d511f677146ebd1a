/*
 * Two Compose screens share one route scheme: the list screen shows every entry of Aartis.list as
 * a tappable card and navigates to "aarti/<index>", and the detail screen takes that index back
 * and renders the lyric lines of the matching entry. The list position is therefore the only
 * identifier, so both screens depend on Aartis.list keeping the same order. Both screens return
 * through popBackStack from the header, and only the content below the header scrolls.
 */
package com.syvivex.punyada.ui.screens

import androidx.compose.foundation.background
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
import androidx.compose.material.icons.rounded.MusicNote
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.syvivex.punyada.content.Aartis
import com.syvivex.punyada.ui.components.GoldCard
import com.syvivex.punyada.ui.components.ScreenHeader
import com.syvivex.punyada.ui.theme.Gold
import com.syvivex.punyada.ui.theme.GoldDim
import com.syvivex.punyada.ui.theme.TextPrimary
import com.syvivex.punyada.ui.theme.TextSecondary

@Composable
fun AartiListScreen(nav: NavController) {
    Column(Modifier.fillMaxSize()) {
        ScreenHeader("आरती-भजन", "पारंपरिक आरती संग्रह") { nav.popBackStack() }
        // The scroll modifier sits on this inner column, so the header above stays fixed while the
        // cards scroll beneath it.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
        ) {
            // The index passed here is the id that AartiDetailScreen resolves, so inserting or
            // reordering entries changes which aarti an existing "aarti/2" route opens.
            Aartis.list.forEachIndexed { idx, aarti ->
                GoldCard(Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp), onClick = { nav.navigate("aarti/$idx") }) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A 42dp circular badge with gold at 12% alpha behind a full-gold note
                        // icon.
                        Box(
                            Modifier
                                .size(42.dp)
                                .clip(CircleShape)
                                .background(Gold.copy(alpha = 0.12f)),
                            contentAlignment = Alignment.Center,
                        ) { Icon(Icons.Rounded.MusicNote, null, tint = Gold) }
                        Spacer(Modifier.size(12.dp))
                        // The weight gives the title column all width left over after the badge
                        // and spacer, so the read label is pushed to the right edge and long
                        // titles wrap instead of displacing it.
                        Column(Modifier.weight(1f)) {
                            Text(aarti.title, color = TextPrimary, style = MaterialTheme.typography.titleMedium)
                            Text(aarti.deity, color = TextSecondary, style = MaterialTheme.typography.bodySmall)
                        }
                        Text("पढ़ें", color = Gold, style = MaterialTheme.typography.labelMedium)
                    }
                }
            }
            Spacer(Modifier.height(18.dp))
            // Fixed notice text rendered after the cards; it does not depend on any entry in the
            // list.
            Text(
                "आरती का ऑडियो संस्करण अगले अपडेट में आएगा।",
                color = GoldDim,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(28.dp))
        }
    }
}

@Composable
fun AartiDetailScreen(id: Int, nav: NavController) {
    // Unknown index falls back to the first aarti
    val aarti = Aartis.list.getOrNull(id) ?: Aartis.list[0]
    Column(Modifier.fillMaxSize()) {
        // The header reuses the title and deity already shown on the list card.
        ScreenHeader(aarti.title, aarti.deity, { nav.popBackStack() })
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
        ) {
            GoldCard {
                Column(
                    Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // The lines are rendered in stored order, and spacedBy adds 6dp between every
                    // pair, blank ones included.
                    aarti.lines.forEach { ln ->
                        Text(
                            if (ln.isBlank()) " " else ln,
                            color = if (ln.isBlank()) TextSecondary else TextPrimary,
                            style = MaterialTheme.typography.titleMedium,
                            textAlign = TextAlign.Center,
                            lineHeight = MaterialTheme.typography.titleMedium.lineHeight * 1.5f
                        )
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
            // Fixed closing line centred across the full width under the lyrics card.
            Text("ॐ शांति", color = Gold, style = MaterialTheme.typography.titleLarge, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
            Spacer(Modifier.height(28.dp))
        }
    }
}
