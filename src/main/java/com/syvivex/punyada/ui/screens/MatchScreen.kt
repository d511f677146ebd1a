/*
 * MatchScreen collects a partner's birth date, time and city, builds two charts with KundliCalc
 * (one from the stored profile, one from the entered values) and hands them to MatchCalc, then
 * shows the total out of 36 and a per-item breakdown. All input lives in remembered Compose state,
 * and the partner's date is re-derived from the three text fields on every recomposition. The
 * match button is enabled only when that date parses and hour and minute fall in range. Without a
 * profile birth date, only a prompt linking to the profile screen is shown. The city picker is an
 * AlertDialog toggled by showCities.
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.syvivex.punyada.astro.KundliCalc
import com.syvivex.punyada.astro.MatchCalc
import com.syvivex.punyada.astro.MatchResult
import com.syvivex.punyada.content.Cities
import com.syvivex.punyada.data.UserProfile
import com.syvivex.punyada.ui.components.*
import com.syvivex.punyada.ui.theme.*
import java.time.LocalDate

@Composable
fun MatchScreen(profile: UserProfile, nav: NavController) {
    // All fields are kept as raw strings so partial typing such as "0" or "" can be displayed;
    // numbers are parsed only where needed.
    var partnerName by remember { mutableStateOf("") }
    var day by remember { mutableStateOf("") }
    var month by remember { mutableStateOf("") }
    var year by remember { mutableStateOf("") }
    var hour by remember { mutableStateOf("") }
    var minute by remember { mutableStateOf("") }
    // Cities.list must be non-empty, because index 0 is read on first composition.
    var city by remember { mutableStateOf(Cities.list[0]) }
    var showCities by remember { mutableStateOf(false) }
    // result is written only by the button handler, so editing fields afterwards leaves the
    // earlier result visible until the next press.
    var result by remember { mutableStateOf<MatchResult?>(null) }
    var error by remember { mutableStateOf<String?>(null) }

    // runCatching turns both unparsable text (empty or partial fields) and impossible dates into
    // null; for example day "31", month "2", year "2001" gives null because February has no 31st.
    val date = runCatching {
        LocalDate.of(year.toInt(), month.toInt(), day.toInt())
    }.getOrNull()

    Column(Modifier.fillMaxSize()) {
        ScreenHeader("कुंडली मिलान", "36 गुण मिलान", onBack = { nav.popBackStack() })
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)
        ) {
            // The user's own birth date is required for their chart, so without it only this
            // prompt card is composed.
            if (profile.dob == null) {
                GoldCard {
                    Text("पहले अपना जन्म विवरण भरें", color = textPrimary, style = MaterialTheme.typography.titleLarge)
                    Spacer(Modifier.height(6.dp))
                    Text("मिलान के लिए आपकी जन्म तिथि, समय और स्थान ज़रूरी है।", color = textSecondary, style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.height(12.dp))
                    GoldButton("विवरण भरें", onClick = { nav.navigate("profile") })
                }
                Spacer(Modifier.height(24.dp))
                // Returns from the inner Column lambda, skipping the partner form, any result and
                // the closing disclaimer.
                return@Column
            }

            GoldCard {
                SectionLabel("साथी का विवरण")
                Spacer(Modifier.height(10.dp))
                LabeledInput("नाम (वैकल्पिक)", partnerName, { partnerName = it }, placeholder = "साथी का नाम")
                Spacer(Modifier.height(12.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    // Non-digits are dropped and length is capped, so typing or pasting "1a23"
                    // becomes "12"; range checks happen later, in timeValid and the date parse.
                    LabeledInput("दिन", day, { day = it.filter { c -> c.isDigit() }.take(2) }, Modifier.weight(1f), keyboardType = KeyboardType.Number)
                    LabeledInput("माह", month, { month = it.filter { c -> c.isDigit() }.take(2) }, Modifier.weight(1f), keyboardType = KeyboardType.Number)
                    LabeledInput("वर्ष", year, { year = it.filter { c -> c.isDigit() }.take(4) }, Modifier.weight(1.3f), keyboardType = KeyboardType.Number)
                }
                Spacer(Modifier.height(12.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    LabeledInput("घंटा", hour, { hour = it.filter { c -> c.isDigit() }.take(2) }, Modifier.weight(1f), keyboardType = KeyboardType.Number)
                    LabeledInput("मिनट", minute, { minute = it.filter { c -> c.isDigit() }.take(2) }, Modifier.weight(1f), keyboardType = KeyboardType.Number)
                }
                Spacer(Modifier.height(12.dp))
                // Tapping anywhere in this box opens the city dialog; the chosen city is displayed
                // by name.
                Box(
                    Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(surface2)
                        .clickable { showCities = true }.padding(16.dp)
                ) {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        Text(city.name, modifier = Modifier.weight(1f), color = textPrimary, style = MaterialTheme.typography.bodyLarge)
                        Text("बदलें", color = gold, style = MaterialTheme.typography.labelMedium)
                    }
                }
                // The message appears only while error is non-null; the button handler clears it
                // before a successful computation.
                error?.let {
                    Spacer(Modifier.height(8.dp))
                    Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
                Spacer(Modifier.height(14.dp))
                // toIntOrNull yields null for empty text, and the -1 fallback lies outside both
                // ranges, so an empty hour disables the button; "07" passes as 7, while "24" or
                // "60" fail.
                val timeValid = date != null &&
                        (hour.toIntOrNull() ?: -1) in 0..23 &&
                        (minute.toIntOrNull() ?: -1) in 0..59
                // The profile is always passed as the first chart and the partner as the second.
                // profile.dob!! cannot fail here because the null case returned earlier.
                // hour.toInt() and minute.toInt() cannot fail because the button is enabled only
                // when both parse. Each chart's UTC offset is requested for its own city at its
                // local birth date-time.
                GoldButton("मिलान देखें", enabled = timeValid, onClick = {
                    if (date == null) { error = "साथी की जन्म तिथि सही भरें"; return@GoldButton }
                    error = null
                    val boy = KundliCalc.compute(
                        profile.dob!!, profile.hour, profile.minute,
                        profile.city.lat, profile.city.lon,
                        profile.city.utcOffsetMinutes(profile.dob!!.atTime(profile.hour, profile.minute)), profile.city.name
                    )
                    val girl = KundliCalc.compute(
                        date, hour.toInt(), minute.toInt(),
                        city.lat, city.lon, city.utcOffsetMinutes(date.atTime(hour.toInt(), minute.toInt())), city.name
                    )
                    result = MatchCalc.compute(boy, girl)
                })
            }

            // Composed only after a successful press; the verdict card and the item list both read
            // from the same MatchResult.
            result?.let { r ->
                Spacer(Modifier.height(18.dp))
                GoldCard {
                    // Scores are shown against a fixed maximum of 36.
                    Text("${r.total} / 36", color = gold, style = MaterialTheme.typography.displayMedium, fontWeight = FontWeight.Bold)
                    Text(r.verdict, color = textPrimary, style = MaterialTheme.typography.titleLarge)
                    Spacer(Modifier.height(10.dp))
                    // The fraction is total over 36, for example 27 gives 0.75 of the bar; a total
                    // outside 0..36 would fall outside the usual progress range.
                    LinearProgressIndicator(
                        progress = { r.total / 36f },
                        modifier = Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp)),
                        color = gold,
                        trackColor = goldDim.copy(alpha = 0.2f)
                    )
                    Spacer(Modifier.height(10.dp))
                    // The verdict note, then the moon signs and nakshatras of both charts, in the
                    // same first-and-second order passed to MatchCalc.
                    Text(r.verdictNote, color = textSecondary, style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.height(10.dp))
                    Text(
                        "${r.boyMoonSign} (${r.boyNakshatra}) × ${r.girlMoonSign} (${r.girlNakshatra})",
                        color = goldDim, style = MaterialTheme.typography.bodySmall
                    )
                }
                Spacer(Modifier.height(12.dp))
                GoldCard {
                    // One row per scored item, shown as score over its own maximum; a zero score
                    // is shown in the error color.
                    r.items.forEachIndexed { i, item ->
                        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(item.name, modifier = Modifier.weight(1f), color = textPrimary, style = MaterialTheme.typography.bodyMedium)
                            Text("${item.score} / ${item.max}",
                                color = if (item.score == 0) MaterialTheme.colorScheme.error else gold,
                                style = MaterialTheme.typography.labelMedium)
                        }
                        // Dividers go only between rows, so the last item has none.
                        if (i < r.items.lastIndex) {
                            Box(Modifier.fillMaxWidth().height(1.dp).background(goldDim.copy(alpha = 0.15f)))
                        }
                    }
                }
            }

            Spacer(Modifier.height(18.dp))
            // This disclaimer stays below the results and is skipped along with the form when the
            // profile has no birth date.
            Text(
                "यह पारंपरिक अष्टकूट विधि पर आधारित सरलीकृत गणना है। विवाह निर्णय से पहले विद्वान से परामर्श करें।",
                color = textSecondary, textAlign = TextAlign.Start, lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(28.dp))
        }
    }

    // The dialog sits outside the scrolling column and is driven only by showCities; both
    // dismissal and the close button just reset the flag, leaving city unchanged.
    if (showCities) {
        AlertDialog(
            onDismissRequest = { showCities = false },
            confirmButton = { TextButton(onClick = { showCities = false }) { Text("बंद करें", color = gold) } },
            title = { Text("शहर चुनें", color = textPrimary) },
            text = {
                LazyColumn(modifier = Modifier.heightIn(max = 400.dp)) {
                    // Selection is matched by city name rather than identity, so any entry sharing
                    // the current name is highlighted and checked. Tapping a row both sets city
                    // and closes the dialog.
                    items(Cities.list) { c ->
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(10.dp))
                                .background(if (c.name == city.name) surface2 else surface1)
                                .clickable { city = c; showCities = false }
                                .padding(horizontal = 14.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(c.name, color = textPrimary, style = MaterialTheme.typography.bodyLarge,
                                modifier = Modifier.weight(1f))
                            if (c.name == city.name) Text("✓", color = gold, style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }
            },
            containerColor = Color(0xFF141210)
        )
    }
}
