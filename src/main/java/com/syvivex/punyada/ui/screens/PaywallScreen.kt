/*
 * Renders a subscription screen with a fixed header, a scrollable column of three selectable plan
 * cards, a checklist of features and a subscribe button that opens an alert dialog. Two pieces of
 * remembered state drive it. selectedPlan holds the index of the highlighted card, and showDialog
 * is set by the button and cleared by the dialog's confirm and dismiss actions. Tapping a card
 * writes its index to selectedPlan, and the recomposition that follows restyles every card by
 * comparing its own index against that value.
 */
package com.syvivex.punyada.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.syvivex.punyada.ui.components.GoldButton
import com.syvivex.punyada.ui.components.GoldCard
import com.syvivex.punyada.ui.components.ScreenHeader
import com.syvivex.punyada.ui.components.SectionLabel
import com.syvivex.punyada.ui.theme.Gold
import com.syvivex.punyada.ui.theme.GoldDim
import com.syvivex.punyada.ui.theme.Surface1
import com.syvivex.punyada.ui.theme.Surface2
import com.syvivex.punyada.ui.theme.TextPrimary
import com.syvivex.punyada.ui.theme.TextSecondary

@Composable
fun PaywallScreen(nav: NavController) {
    // Starts at 1, so the middle plan is highlighted when the screen first appears. Because this
    // uses remember rather than rememberSaveable, the choice resets if the composition is
    // recreated, for example on a configuration change.
    var selectedPlan by remember { mutableIntStateOf(1) }
    var showDialog by remember { mutableStateOf(false) }

    // Order matters because selectedPlan stores a position in this list. Reordering or removing
    // entries changes which plan is preselected.
    val plans = listOf(
        Plan("मासिक", "₹99", "हर महीने"),
        Plan("वार्षिक", "₹799", "₹67/माह · 2 माह मुफ़्त"),
        Plan("आजीवन", "₹1,999", "एक बार भुगतान")
    )
    val features = listOf(
        "विस्तृत कुंडली व ग्रह फल",
        "दैनिक राशिफल के सभी अनुभाग",
        "टैरो व हस्तरेखा रिपोर्ट",
        "व्यक्तिगत मंत्र व उपाय",
        "विज्ञापन-मुक्त अनुभव"
    )

    Column(modifier = Modifier.fillMaxSize()) {
        // The header sits outside the scrolling column, so it stays pinned while the content below
        // it scrolls.
        ScreenHeader("पुण्यदा प्लस", onBack = { nav.popBackStack() })

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
        ) {
            Text("अपनी आस्था को गहराई दें", color = TextPrimary,
                style = MaterialTheme.typography.displaySmall)
            Spacer(modifier = Modifier.height(6.dp))
            Text("विस्तृत ज्योतिषीय मार्गदर्शन, व्यक्तिगत उपाय और प्रीमियम रिपोर्ट।",
                color = TextSecondary, style = MaterialTheme.typography.bodyMedium)
            Spacer(modifier = Modifier.height(20.dp))

            plans.forEachIndexed { index, plan ->
                val selected = index == selectedPlan
                // Modifier order shapes the card. The first 5dp padding is spacing outside the
                // card. The clip comes before background and clickable, so both the fill and the
                // press ripple follow the 16dp rounded corners. The final 16dp padding insets the
                // content inside the border.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(if (selected) Gold.copy(alpha = 0.12f) else Surface1)
                        .border(1.dp, if (selected) Gold else GoldDim.copy(alpha = 0.25f),
                            RoundedCornerShape(16.dp))
                        .clickable { selectedPlan = index }
                        .padding(16.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Weight 1f lets the title and note column take all the remaining width,
                        // which pushes the price to the card's right edge.
                        Column(modifier = Modifier.weight(1f)) {
                            Text(plan.title, color = TextPrimary, style = MaterialTheme.typography.titleMedium)
                            Text(plan.note, color = TextSecondary, style = MaterialTheme.typography.bodySmall)
                        }
                        Text(plan.price, color = Gold, fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineSmall)
                    }
                }
            }

            Spacer(modifier = Modifier.height(18.dp))
            GoldCard {
                SectionLabel("प्लस में शामिल")
                Spacer(modifier = Modifier.height(10.dp))
                // Each feature string becomes one row: a gold check icon followed by the text. The
                // icon has a null contentDescription, so accessibility services treat it as
                // decoration and read only the text.
                features.forEach { f ->
                    Row(modifier = Modifier.padding(vertical = 5.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        Icon(imageVector = Icons.Rounded.Check,
                            contentDescription = null, tint = Gold)
                        Spacer(modifier = Modifier.padding(4.dp))
                        Text(f, color = TextPrimary, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }

            Spacer(modifier = Modifier.height(18.dp))
            // Only sets showDialog to true. The dialog itself is drawn by the block at the end of
            // this function.
            GoldButton("सदस्यता लें", onClick = { showDialog = true })

            Spacer(modifier = Modifier.height(12.dp))
            Text(
                "यह डेमो स्क्रीन है — भुगतान गेटवे अगले चरण में जोड़ा जाएगा।",
                color = GoldDim, style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.height(28.dp))
        }
    }

    // The dialog is declared outside the layout columns but shows as a window above the whole
    // screen. Both the confirm button and a tap outside the dialog clear showDialog, which removes
    // it on the next recomposition.
    if (showDialog) {
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = { TextButton(onClick = { showDialog = false }) { Text("ठीक है") } },
            title = { Text("आगामी चरण में") },
            text = { Text("सदस्यता सक्रिय करने के लिए भुगतान गेटवे (Razorpay) बाद में जोड़ा जाएगा। वर्तमान में आप सभी विशेषताएँ मुफ़्त संस्करण में देख सकते हैं।") },
            containerColor = Surface2
        )
    }
}
