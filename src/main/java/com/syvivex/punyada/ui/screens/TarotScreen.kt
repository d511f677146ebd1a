/*
 * Shows a tarot reading screen where the user picks a spread of one or three cards and then
 * reveals that many cards drawn from the major arcana. Two pieces of remembered state drive
 * everything. count is the spread size, and cards is the current draw. While cards is empty the
 * screen shows face-down card backs and a reveal button; once filled, it lists each card's name,
 * English name, meaning and advice. Changing the spread always clears the draw, so the face-down
 * view returns before the next reveal.
 */
package com.syvivex.punyada.ui.screens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.syvivex.punyada.content.Tarot
import com.syvivex.punyada.content.TarotCard
import com.syvivex.punyada.ui.components.GoldButton
import com.syvivex.punyada.ui.components.GoldCard
import com.syvivex.punyada.ui.components.OutlineButton
import com.syvivex.punyada.ui.components.Pill
import com.syvivex.punyada.ui.components.ScreenHeader
import com.syvivex.punyada.ui.components.SectionLabel
import com.syvivex.punyada.ui.theme.Gold
import com.syvivex.punyada.ui.theme.GoldDim
import com.syvivex.punyada.ui.theme.Maroon
import com.syvivex.punyada.ui.theme.MaroonDeep
import com.syvivex.punyada.ui.theme.TextPrimary
import com.syvivex.punyada.ui.theme.TextSecondary
import kotlin.random.Random

@Composable
fun TarotScreen(nav: NavController) {
    // Only the two pills set this, so it is always 1 or 3; plain remember keeps it across
    // recompositions but not across configuration changes.
    var count by remember { mutableIntStateOf(1) }
    // An empty list means nothing has been drawn yet and selects the face-down branch below; any
    // non-empty list selects the results branch.
    var cards by remember { mutableStateOf<List<TarotCard>>(emptyList()) }

    Column(modifier = Modifier.fillMaxSize()) {
        ScreenHeader("टैरो", subtitle = "आज का मार्गदर्शन", onBack = { nav.popBackStack() })

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Clearing the draw here keeps the position labels consistent with count: without
                // it, switching from three cards to one would show all three earlier cards, each
                // labelled as today's card.
                Box(Modifier.clickable { count = 1; cards = emptyList() }) {
                    Pill("1 कार्ड", selected = count == 1)
                }
                Box(Modifier.clickable { count = 3; cards = emptyList() }) {
                    Pill("3 कार्ड", selected = count == 3)
                }
            }
            Spacer(Modifier.height(16.dp))

            // The branch depends only on whether a draw exists, not on its size, so count can
            // differ from cards.size only if the deck holds fewer cards than count.
            if (cards.isEmpty()) {
                GoldCard {
                    Text("मन में एक प्रश्न रखें, फिर कार्ड खोलें।", style = MaterialTheme.typography.bodyMedium, color = TextSecondary)
                    Spacer(Modifier.height(16.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.Top
                    ) {
                        // A single card takes 0.55 of the row's width, while three cards at weight
                        // 1 each share the width equally.
                        repeat(count) { CardBack(if (count == 1) Modifier.fillMaxWidth(0.55f) else Modifier.weight(1f)) }
                    }
                    Spacer(Modifier.height(18.dp))
                    // Shuffling permutes the whole deck with a time-seeded generator and take
                    // keeps the first count entries, so one draw never repeats a card; with count
                    // 3 the first three shuffled cards become past, present and future in that
                    // order.
                    GoldButton("कार्ड खोलें", onClick = {
                        cards = Tarot.majorArcana.shuffled(Random(System.currentTimeMillis())).take(count)
                    })
                }
            } else {
                cards.forEachIndexed { i, card ->
                    GoldCard(modifier = Modifier.padding(bottom = 12.dp)) {
                        // With one card the label is today's card; with three, index 0 is past, 1
                        // is present and any later index falls to future.
                        val label = if (count == 1) "आज का कार्ड" else when (i) { 0 -> "भूतकाल"; 1 -> "वर्तमान"; else -> "भविष्य" }
                        Text(label, style = MaterialTheme.typography.labelSmall, color = GoldDim)
                        Spacer(Modifier.height(4.dp))
                        Text(card.name, style = MaterialTheme.typography.headlineSmall, color = Gold, fontWeight = FontWeight.Bold)
                        Text(card.en, style = MaterialTheme.typography.bodySmall, color = TextSecondary)
                        Spacer(Modifier.height(10.dp))
                        Text(card.meaning, style = MaterialTheme.typography.bodyMedium, color = TextPrimary)
                        Spacer(Modifier.height(8.dp))
                        SectionLabel("सलाह")
                        Spacer(Modifier.height(4.dp))
                        Text(card.advice, style = MaterialTheme.typography.bodySmall, color = TextSecondary)
                    }
                }
                // Redraws with the same count straight from the results view, replacing the old
                // cards without returning to the face-down state.
                OutlineButton("नए कार्ड खोलें", onClick = {
                    cards = Tarot.majorArcana.shuffled(Random(System.currentTimeMillis())).take(count)
                })
            }

            Spacer(Modifier.height(18.dp))
            // States that tarot is for guidance, not a guarantee of the future, and that users
            // should make their own decisions.
            Text(
                "टैरो मार्गदर्शन के लिए है, भविष्य की गारंटी नहीं। अपने निर्णय स्वयं लें।",
                style = MaterialTheme.typography.bodySmall,
                color = TextSecondary
            )
            Spacer(Modifier.height(28.dp))
        }
    }
}

/**
 * Draws one face-down card whose height follows from the width the caller gives it, at a 0.62
 * width-to-height ratio; for example, 100 dp wide gives about 161 dp tall.
 */
@Composable
private fun CardBack(modifier: Modifier = Modifier) {
    val rotation by animateFloatAsState(targetValue = 0f, label = "card")
    // Clipping comes before the background so the gradient takes the rounded 14 dp corners; the
    // outer border is drawn on the same shape.
    Box(
        modifier = modifier
            .aspectRatio(0.62f)
            .rotate(rotation)
            .clip(RoundedCornerShape(14.dp))
            .background(Brush.verticalGradient(listOf(Maroon, MaroonDeep)))
            .border(1.dp, Gold.copy(alpha = 0.6f), RoundedCornerShape(14.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Padding by 8 dp before filling and bordering makes an inner frame inset from the edge,
        // with a smaller 10 dp corner radius and a fainter border, and the symbol centred inside
        // it.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxSize()
                .border(1.dp, Gold.copy(alpha = 0.35f), RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text("ॐ", color = Gold.copy(alpha = 0.9f), style = MaterialTheme.typography.displayMedium)
        }
    }
}
