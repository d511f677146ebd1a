/*
 * Shared Compose building blocks of the gold-on-dark look: cards, buttons, headers, labels, a
 * chip, a divider, home tiles and the onboarding backdrop. Each wraps a Material or foundation
 * element with fixed shapes, sizes and palette colours, so screens pass only text, callbacks and
 * content. FeatureTile is built on GoldCard, and ScreenHeader takes its back arrow from
 * SharedComposables.
 */
package com.syvivex.punyada.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.syvivex.punyada.ui.theme.Background
import com.syvivex.punyada.ui.theme.Gold
import com.syvivex.punyada.ui.theme.GoldDim
import com.syvivex.punyada.ui.theme.MaroonDeep
import com.syvivex.punyada.ui.theme.Surface1
import com.syvivex.punyada.ui.theme.TextPrimary
import com.syvivex.punyada.ui.theme.TextSecondary

/** Rounded card with a faint gold border; clickable only when onClick is given. */
@Composable
fun GoldCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    containerColor: Color = Surface1,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Modifiers apply in order: the caller's modifier, then full width, clip, fill and border,
    // then the click, and padding last. As a result the ripple and the tap area cover the whole
    // rounded card, padding included. With a null onClick no clickable is added, so the card takes
    // no taps and has no click action in semantics.
    val shape = RoundedCornerShape(18.dp)
    Column(
        modifier.fillMaxWidth().clip(shape).background(containerColor)
            .border(1.dp, GoldDim.copy(alpha = 0.25f), shape)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(16.dp),
        content = content,
    )
}

@Composable
fun GoldButton(text: String, enabled: Boolean = true, onClick: () -> Unit) {
    // Full width and a fixed 52 dp height. When disabled it shows the dim gold fill with secondary
    // text.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        enabled = enabled,
        shape = RoundedCornerShape(14.dp),
        // Enabled, it takes the theme's gold primary and its dark onPrimary.
        colors = ButtonDefaults.buttonColors(disabledContainerColor = GoldDim.copy(alpha = 0.25f), disabledContentColor = TextSecondary),
    ) { Text(text, fontWeight = FontWeight.SemiBold) }
}

@Composable
fun OutlineButton(text: String, onClick: () -> Unit) {
    // Has no enabled parameter, so it is always clickable. Its 50 dp height is two below
    // GoldButton's.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(50.dp),
        shape = RoundedCornerShape(14.dp),
        border = BorderStroke(1.dp, Gold),
    ) { Text(text, color = Gold) }
}

/** Title row of an inner screen, with the back arrow. */
@Composable
fun ScreenHeader(title: String, subtitle: String? = null, onBack: () -> Unit) {
    // The back arrow is the shared lambda whose icon carries the description वापस, and the tests'
    // back() finds it by that. The title column has weight 1f, so it takes the width left after
    // the arrow.
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack, content = SharedComposables.Header.backArrow)
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleLarge, color = TextPrimary)
            subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = TextSecondary) }
        }
    }
}

@Composable
fun SectionLabel(text: String) {
    Text(text, style = MaterialTheme.typography.labelMedium, color = GoldDim)
}

@Composable
fun SectionTitle(text: String) {
    Text(text, style = MaterialTheme.typography.titleMedium, color = TextPrimary, fontWeight = FontWeight.SemiBold)
}

@Composable
fun StatRow(label: String, value: String, highlight: Color = TextPrimary) {
    // SpaceBetween pins the label to the start and the value to the end; highlight colours only
    // the value.
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, style = MaterialTheme.typography.bodyMedium, color = TextSecondary)
        Text(value, style = MaterialTheme.typography.bodyMedium, color = highlight)
    }
}

/** A choice chip: gold when selected. */
@Composable
fun Pill(label: String, selected: Boolean) {
    // RoundedCornerShape(50) means fifty percent of the height, which gives round capsule ends.
    // Pill takes no click handler or modifier, so a parent must handle taps. Selection changes the
    // text colour, fill and border together.
    val shape = RoundedCornerShape(50)
    Text(
        label,
        color = if (selected) Gold else TextSecondary,
        style = MaterialTheme.typography.labelLarge,
        modifier = Modifier.clip(shape).background(if (selected) Gold.copy(alpha = 0.16f) else Surface1)
            .border(1.dp, if (selected) Gold else GoldDim.copy(alpha = 0.3f), shape)
            .padding(horizontal = 16.dp, vertical = 10.dp),
    )
}

@Composable
fun DividerGold(modifier: Modifier = Modifier) {
    // A 1 dp line in dim gold at 20 percent alpha; the caller's modifier sets its width and
    // spacing.
    HorizontalDivider(modifier, thickness = 1.dp, color = GoldDim.copy(alpha = 0.2f))
}

/** A home tile: icon, title and a short line. */
@Composable
fun FeatureTile(icon: ImageVector, title: String, subtitle: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The icon has no description, so the tile is found and announced only by its title and
    // subtitle text.
    GoldCard(modifier, onClick = onClick) {
        Icon(icon, null, tint = Gold)
        Spacer(Modifier.height(10.dp))
        Text(title, style = MaterialTheme.typography.titleMedium, color = TextPrimary)
        Text(subtitle, style = MaterialTheme.typography.bodySmall, color = TextSecondary)
    }
}

/** Full-screen maroon-to-dark gradient behind the onboarding screens. */
@Composable
fun GradientBackground(content: @Composable BoxScope.() -> Unit) {
    // The gradient runs from MaroonDeep at the top to Background at the bottom and fills the whole
    // screen behind the content.
    Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(MaroonDeep, Background))), content = content)
}
