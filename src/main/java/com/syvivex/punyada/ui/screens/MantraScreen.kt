/*
 * Shows a mantra-counting screen: the user picks a mantra from a horizontal row of pills, reads
 * its text, meaning and benefits, and taps a large ring to count repetitions. The selected index
 * and the count live in remembered Compose state and are mirrored into UserPrefs on every change,
 * so each handler updates both together. A saved count carries over only when its saved date
 * string equals today's, otherwise it starts at zero. The ring fills with the count modulo 108, so
 * it restarts every 108 taps while the number shown keeps growing.
 */
package com.syvivex.punyada.ui.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.syvivex.punyada.content.Mantras
import com.syvivex.punyada.data.UserPrefs
import com.syvivex.punyada.ui.components.GoldCard
import com.syvivex.punyada.ui.components.OutlineButton
import com.syvivex.punyada.ui.components.Pill
import com.syvivex.punyada.ui.components.ScreenHeader
import com.syvivex.punyada.ui.components.SectionLabel
import com.syvivex.punyada.ui.theme.Gold
import com.syvivex.punyada.ui.theme.GoldDim
import com.syvivex.punyada.ui.theme.Surface2
import com.syvivex.punyada.ui.theme.TextPrimary
import com.syvivex.punyada.ui.theme.TextSecondary
import java.time.LocalDate

@Composable
fun MantraScreen(prefs: UserPrefs, nav: NavController) {
    // ISO date text from LocalDate, compared as a plain string with prefs.jaapDate; it is
    // recomputed on each recomposition, while the remembered count reads it only when first
    // created.
    val today = LocalDate.now().toString()
    // Clamping keeps the list lookup below in bounds if the stored index is stale, e.g. a stored 7
    // with five mantras becomes 4.
    var selectedIndex by remember { mutableIntStateOf(prefs.selectedMantra.coerceIn(0, Mantras.list.lastIndex)) }
    // A count saved on an earlier day is ignored, so each day starts from zero without clearing
    // prefs.
    var jaapCount by remember { mutableIntStateOf(if (prefs.jaapDate == today) prefs.jaapCount else 0) }
    val mantra = Mantras.list[selectedIndex]
    val haptics = LocalHapticFeedback.current

    Column(Modifier.fillMaxSize()) {
        // Back pops this screen off the navigation stack.
        ScreenHeader("मंत्र जाप", subtitle = "108 जाप · माला काउंटर", onBack = { nav.popBackStack() })
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
        ) {
            // mantra selector
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Mantras.list.forEachIndexed { index, m ->
                    Box(
                        Modifier.clickable {
                            // Choosing any pill, even the one already selected, zeroes the count
                            // in state and prefs, and stamps today's date so the saved zero counts
                            // as today's.
                            selectedIndex = index
                            prefs.selectedMantra = index
                            jaapCount = 0
                            prefs.jaapCount = 0
                            prefs.jaapDate = today
                        }
                    ) {
                        // Only the pill whose index matches the current selection is drawn as
                        // selected.
                        Pill(
                            label = m.title,
                            selected = index == selectedIndex
                        )
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            GoldCard {
                Text(mantra.title, style = MaterialTheme.typography.headlineSmall, color = Gold)
                Spacer(Modifier.height(10.dp))
                Text(
                    mantra.sanskrit,
                    style = MaterialTheme.typography.titleMedium,
                    color = TextPrimary,
                    lineHeight = MaterialTheme.typography.titleMedium.lineHeight * 1.6f,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(10.dp))
                Text(mantra.meaning, style = MaterialTheme.typography.bodySmall, color = TextSecondary)
            }

            Spacer(Modifier.height(18.dp))

            // Mala-style tap counter (big circular ring)
            Box(
                Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Clipping before clickable keeps the press indication inside the circle.
                Box(
                    Modifier
                        .size(240.dp)
                        .clip(CircleShape)
                        .clickable {
                            // Each tap gives a haptic tick, increments the count, and immediately
                            // writes both count and date so the value survives leaving the screen.
                            haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            jaapCount += 1
                            prefs.jaapCount = jaapCount
                            prefs.jaapDate = today
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // ring progress of the current mala (jaapCount % 108)
                    Canvas(Modifier.fillMaxSize()) {
                        // Converts the ring thickness to pixels once and shares it between both
                        // arcs and the inner circle radius.
                        val stroke = 14.dp.toPx()
                        // The faint full-circle track is drawn first so the gold progress arc
                        // paints over it.
                        drawArc(
                            GoldDim.copy(alpha = 0.18f),
                            startAngle = -90f, sweepAngle = 360f, useCenter = false,
                            style = Stroke(width = stroke, cap = StrokeCap.Round)
                        )
                        // Worked example: 250 taps gives 250 % 108 = 34, sweep 34/108 ≈ 0.315, so
                        // the gold arc spans about 113 degrees clockwise from the top.
                        val currentMala = (jaapCount % 108)
                        val sweep = (currentMala.toFloat() / 108f)
                        // At a count of 0, 108, 216 and so on the sweep is zero, and only the
                        // track is shown.
                        if (sweep > 0f) {
                            drawArc(
                                Gold,
                                startAngle = -90f,
                                sweepAngle = 360f * sweep,
                                useCenter = false,
                                style = Stroke(width = stroke, cap = StrokeCap.Round)
                            )
                        }
                        // inner glow circle
                        drawCircle(
                            color = Gold.copy(alpha = 0.06f),
                            radius = size.minDimension / 2 - stroke * 2,
                            center = center
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Displays the running total for the day, not the position within the
                        // current 108.
                        Text(
                            jaapCount.toString(),
                            style = MaterialTheme.typography.displayMedium,
                            color = Gold,
                            fontWeight = FontWeight.Bold
                        )
                        Text("जाप / 108", style = MaterialTheme.typography.bodySmall, color = TextSecondary)
                        Spacer(Modifier.height(6.dp))
                        Text("टैप करें", style = MaterialTheme.typography.labelMedium, color = Gold.copy(alpha = 0.7f))
                    }
                }
            }

            Spacer(Modifier.height(12.dp))

            GoldCard(containerColor = Surface2) {
                SectionLabel("लाभ")
                Spacer(Modifier.height(6.dp))
                Text(mantra.benefits, style = MaterialTheme.typography.bodyMedium, color = TextSecondary)
            }

            Spacer(Modifier.height(14.dp))
            // Reset clears both state and prefs and stamps today, so the next launch today also
            // restores zero.
            OutlineButton("आज का जाप रीसेट करें") {
                jaapCount = 0
                prefs.jaapCount = 0
                prefs.jaapDate = today
            }

            Spacer(Modifier.height(18.dp))
            Text(
                "सुझाव: शांत बैठकर, गले में माला पहनकर और मन को मंत्र में लगाकर जाप करें। एक माला में 108 दाने होते हैं।",
                style = MaterialTheme.typography.bodySmall,
                color = TextSecondary
            )
            Spacer(Modifier.height(28.dp))
        }
    }
}
