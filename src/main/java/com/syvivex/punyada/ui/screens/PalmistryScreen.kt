/*
 * Renders a static, scrollable palmistry information screen in Jetpack Compose: a fixed header
 * with a back action, then a banner, a card of numbered steps, a card of bulleted contents and a
 * footer note. PalmistryScreen builds the whole layout and hands each card row to one of three
 * private helpers, so all rows of a kind share spacing, colors and type styles. The screen holds
 * no state, and its only navigation is popping the back stack from the header.
 */
package com.syvivex.punyada.ui.screens

import androidx.compose.foundation.background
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
import androidx.compose.material.icons.rounded.BackHand
import androidx.compose.material.icons.rounded.CameraAlt
import androidx.compose.material.icons.rounded.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.syvivex.punyada.ui.components.GoldCard
import com.syvivex.punyada.ui.components.OutlineButton
import com.syvivex.punyada.ui.components.ScreenHeader
import com.syvivex.punyada.ui.theme.goldDim
import com.syvivex.punyada.ui.theme.gold
import com.syvivex.punyada.ui.theme.surface2
import com.syvivex.punyada.ui.theme.textPrimary
import com.syvivex.punyada.ui.theme.textSecondary

@Composable
fun PalmistryScreen(nav: NavController) {
    // The header sits outside the scrolling column, so it stays in place while the content below
    // scrolls.
    Column(Modifier.fillMaxSize()) {
        ScreenHeader(
            title = "हस्तरेखा",
            subtitle = "हथेली के रेखाओं का अध्ययन",
            onBack = { nav.popBackStack() },
        )
        // Scroll comes before padding in the modifier chain, so the 20dp side inset belongs to the
        // scrolled content rather than shrinking the scroll viewport.
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
        ) {
            // Clipping the outer box rounds the corners of everything drawn inside it, including
            // the gradient layer below.
            Box(
                Modifier.fillMaxWidth().height(180.dp).clip(RoundedCornerShape(18.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // Drawn first in the Box, this layer lies behind the centered column and fills the
                // full 180dp banner, fading from gold at 16% alpha at the top to surface2 at the
                // bottom.
                Box(
                    Modifier.fillMaxSize().background(
                        Brush.verticalGradient(listOf(gold.copy(alpha = 0.16f), surface2)),
                    ),
                )
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(
                        Modifier.size(64.dp).clip(CircleShape).background(gold.copy(alpha = 0.15f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A null content description makes accessibility services skip the icon,
                        // so the two texts below carry the meaning.
                        Icon(Icons.Rounded.CameraAlt, null, tint = gold)
                    }
                    Spacer(Modifier.height(10.dp))
                    Text("हथेली की फ़ोटो लें", color = textPrimary,
                        style = MaterialTheme.typography.titleMedium)
                    Text("AI आपकी हथेली की रेखाएँ पढ़ेगा", color = textSecondary,
                        style = MaterialTheme.typography.bodySmall)
                }
            }

            Spacer(Modifier.height(16.dp))
            GoldCard {
                SectionTitle(Icons.Rounded.PhotoCamera, "कैसे काम करता है")
                // Step numbers are passed as ready-made Devanagari digit strings, so StepRow shows
                // them exactly as given and does no numbering of its own.
                StepRow("१", "अपनी खुली हथेली बाहर रखें")
                StepRow("२", "मोबाइल को स्थिर पकड़ें व फ़ोटो लें")
                StepRow("३", "AI रेखाएँ पहचानकर फल बताएगा")
            }
            Spacer(Modifier.height(14.dp))
            GoldCard(containerColor = surface2) {
                SectionTitle(Icons.Rounded.BackHand, "विश्लेषण में मिलेगा")
                BulletRow("जीवन, हृदय व मस्तिष्क रेखा का फल")
                BulletRow("भाग्य व धन रेखा की व्याख्या")
                BulletRow("व्यक्तिगत उपाय व दिशा-निर्देश")
            }
            Spacer(Modifier.height(16.dp))
            OutlineButton("जल्द उपलब्ध — सूचना पाएँ") {}
            Spacer(Modifier.height(14.dp))
            Text(
                "हस्तरेखा विश्लेषण अगले अपडेट में सक्षम होगा। अभी आप पंचांग, कुंडली, राशिफल और मंत्र जाप का उपयोग कर सकते हैं।",
                color = goldDim, textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodySmall,
            )
            // This trailing gap keeps the footer text off the bottom edge when scrolled to the
            // end.
            Spacer(Modifier.height(28.dp))
        }
    }

}

/**
 * Draws one numbered step: the label n inside a 22dp tinted circle, then the text. Top alignment
 * keeps the badge next to the first line when a long step wraps onto several lines.
 */
@Composable
private fun StepRow(n: String, text: String) {
    Row(
        Modifier.fillMaxWidth().padding(vertical = 6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            Modifier.size(22.dp).clip(CircleShape).background(gold.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center,
        ) {
            Text(n, color = gold, style = MaterialTheme.typography.labelSmall)
        }
        // In a Row only the width of this square spacer matters, giving a 10dp gap between badge
        // and text.
        Spacer(Modifier.size(10.dp))
        Text(text, color = textSecondary, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Draws a card heading. Centering vertically lines up the 20dp icon with the middle of the
 * single-line title.
 */
@Composable
private fun SectionTitle(icon: ImageVector, text: String) {
    Row(Modifier.padding(bottom = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, Modifier.size(20.dp), tint = gold)
        Spacer(Modifier.size(8.dp))
        Text(text, color = textPrimary, style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * Draws one bullet line. The bullet and the text use the same bodyMedium style, so with Top
 * alignment the bullet sits on the first line of wrapped text.
 */
@Composable
private fun BulletRow(text: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.Top) {
        Text("•", color = gold, style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.size(8.dp))
        Text(text, color = textSecondary, style = MaterialTheme.typography.bodyMedium)
    }
}
