/*
 * Builds the first-run onboarding screens: a timed splash, a language picker, a name and gender
 * form, and a birth-details form with a city-picker dialog. Each form screen copies its starting
 * values from UserPrefs into remembered Compose state, and edits touch only that local state. The
 * language and name screens write back to prefs only when their forward button is pressed, and
 * only then call the navigation callback. The birth form recomputes its validity on every
 * recomposition from the text fields, using parsedDate and hour and minute range checks.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syvivex.punyada.content.Cities
import com.syvivex.punyada.data.UserPrefs
import com.syvivex.punyada.ui.components.GoldButton
import com.syvivex.punyada.ui.components.GoldCard
import com.syvivex.punyada.ui.components.GradientBackground
import com.syvivex.punyada.ui.components.LabeledInput
import com.syvivex.punyada.ui.components.Pill
import com.syvivex.punyada.ui.components.ScreenHeader
import com.syvivex.punyada.ui.components.SectionLabel
import com.syvivex.punyada.ui.theme.gold
import com.syvivex.punyada.ui.theme.surface1
import com.syvivex.punyada.ui.theme.textPrimary
import com.syvivex.punyada.ui.theme.textSecondary
import java.time.LocalDate
import kotlinx.coroutines.delay

/** Splash over the gradient background; advances after a short delay. */
@Composable
fun SplashScreen(onDone: () -> Unit) {
    // Keyed on Unit, the effect starts once when the splash enters composition, and recomposition
    // does not restart the timer. onDone fires once after 1100 ms, unless the screen leaves
    // composition first, which cancels the coroutine and skips the call.
    LaunchedEffect(Unit) { delay(1100); onDone() }
    GradientBackground {
        // The empty full-size Box is the only content, so the splash shows nothing but the
        // background.
        Box(Modifier.fillMaxSize())
    }
}

/** First-run language picker. */
@Composable
fun LanguageScreen(prefs: UserPrefs, onNext: () -> Unit) {
    // The selection starts from the saved language but lives only in this remembered state, so
    // tapping rows never changes prefs until the button is pressed.
    var selected by remember { mutableStateOf(prefs.language) }
    // The first element of each pair is the code that is compared with selected and saved; the
    // second is only the label shown.
    val options = listOf("hi" to "हिंदी", "en" to "English")
    GradientBackground {
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text("अपनी भाषा चुनें", style = MaterialTheme.typography.displaySmall, color = textPrimary)
            Spacer(Modifier.height(8.dp))
            Text("Choose your language", style = MaterialTheme.typography.bodyMedium, color = textSecondary)
            Spacer(Modifier.height(28.dp))
            // If prefs.language holds a code not in options, no row is highlighted, and pressing
            // the button saves that same code back unchanged.
            options.forEach { (code, label) ->
                val isSel = selected == code
                Box(
                    modifier = Modifier
                        .fillMaxWidth().padding(vertical = 6.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(if (isSel) gold.copy(0.14f) else surface1)
                        .clickable { selected = code }
                        .padding(horizontal = 20.dp, vertical = 18.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(label, style = MaterialTheme.typography.titleLarge,
                            color = if (isSel) gold else textPrimary, modifier = Modifier.weight(1f))
                        if (isSel) Icon(Icons.Rounded.Check, null, tint = gold)
                    }
                }
            }
            Spacer(Modifier.height(30.dp))
            // Prefs are written before onNext, so a next screen that reads prefs already sees the
            // new language.
            GoldButton("आगे बढ़ें", onClick = { prefs.language = selected; onNext() })
        }
    }
}

/** Name + gender. */
@Composable
fun NameScreen(prefs: UserPrefs, onNext: () -> Unit, onBack: () -> Unit) {
    var name by remember { mutableStateOf(prefs.name) }
    var gender by remember { mutableStateOf(prefs.gender) }
    // Gender is stored as the displayed label itself, so a saved gender shows as selected only if
    // it equals one of these strings exactly.
    val genders = listOf("पुरुष", "स्त्री", "अन्य")
    GradientBackground {
        Column(modifier = Modifier.fillMaxSize()) {
            ScreenHeader("आपका परिचय", "केवल आपके अनुभव को व्यक्तिगत बनाने के लिए", onBack)
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp)
            ) {
                Spacer(Modifier.height(20.dp))
                SectionLabel("नाम")
                Spacer(Modifier.height(8.dp))
                LabeledInput("आपका नाम", name, { name = it }, placeholder = "जैसे: आरती शर्मा")
                Spacer(Modifier.height(24.dp))
                SectionLabel("लिंग")
                Spacer(Modifier.height(10.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Each Pill sits inside a clickable Box, which handles the selection. Tapping
                    // a pill only switches between options, so a chosen gender cannot be cleared
                    // back to the starting value.
                    genders.forEach { g ->
                        Box(modifier = Modifier.clickable { gender = g }) {
                            Pill(g, selected = gender == g)
                        }
                    }
                }
                Spacer(Modifier.height(26.dp))
                GoldCard {
                    Text("गोपनीयता", style = MaterialTheme.typography.labelLarge, color = gold)
                    Spacer(Modifier.height(8.dp))
                    Text("आपकी जानकारी केवल आपके फ़ोन पर सुरक्षित रहती है। पुण्या सेवा किसी सर्वर पर आपकी व्यक्तिगत जानकारी नहीं रखती।",
                        style = MaterialTheme.typography.bodyMedium, color = textSecondary, lineHeight = 20.sp)
                }
            }
            Column(modifier = Modifier.padding(24.dp)) {
                // A name of only spaces counts as blank and keeps the button disabled. A name that
                // passes is saved trimmed, e.g. "  ab  " becomes "ab".
                GoldButton("आगे बढ़ें", enabled = name.isNotBlank(),
                    onClick = { prefs.name = name.trim(); prefs.gender = gender; onNext() })
            }
        }
    }
}

/** Birth details: date, time, city. */
@Composable
fun BirthDetailsScreen(prefs: UserPrefs, onDone: () -> Unit, onBack: () -> Unit) {
    // Seed from existing profile.
    val seed = prefs.profile()
    // With no saved date of birth, the day, month and year fields start empty, which makes
    // parsedDate return null and canSave false until the user fills them in.
    val day = remember { mutableStateOf(seed.dob?.dayOfMonth?.toString() ?: "") }
    val month = remember { mutableStateOf(seed.dob?.monthValue?.toString() ?: "") }
    val year = remember { mutableStateOf(seed.dob?.year?.toString() ?: "") }
    val hour = remember { mutableStateOf(seed.hour.toString()) }
    val minute = remember { mutableStateOf(seed.minute.toString()) }
    val city = remember { mutableStateOf(seed.city) }
    val showCities = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }

    // Text that does not parse as a number maps to -1, which fails the 0..23 check. For example,
    // "" gives -1 and disables saving, while "07" gives 7 and passes.
    val h = hour.value.toIntOrNull() ?: -1
    val m = minute.value.toIntOrNull() ?: -1
    val parsedDate = parsedDate(year.value, month.value, day.value)
    // All three checks must hold. For example, day 31, month 2 and hour 10 still fail, because
    // parsedDate rejects 31 February.
    val canSave = parsedDate != null && h in 0..23 && m in 0..59

    // The page body is rebuilt on every recomposition, so it always sees the current canSave.
    GradientBackground {
        // The fields are passed as MutableState holders rather than plain values, so edits made
        // inside the content change the same state this function reads to compute canSave.
        BirthDetailsScreenContent(onBack, day, month, year, hour, minute, showCities, city, error, canSave, prefs, onDone)()
    }

    // The dialog is composed outside GradientBackground and exists only while showCities is true.
    // Dismissing it or pressing the close button leaves city unchanged.
    if (showCities.value) {
        AlertDialog(
            onDismissRequest = { showCities.value = false },
            confirmButton = { TextButton(onClick = { showCities.value = false }) { Text("बंद करें", color = gold) } },
            title = { Text("नगर चुनें", color = textPrimary) },
            text = {
                LazyColumn(modifier = Modifier.heightIn(max = 420.dp)) {
                    // Tapping a city sets it and closes the dialog in one step. The current choice
                    // is highlighted by equality with city.value.
                    items(Cities.list) { c ->
                        Text(c.name, color = if (c == city.value) gold else textPrimary,
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier.fillMaxWidth()
                                .clickable { city.value = c; showCities.value = false }
                                .padding(vertical = 12.dp))
                    }
                }
            },
            containerColor = surface1)
    }
}

/**
 * runCatching turns both a failed toInt on empty or non-digit text and an out-of-range date from
 * LocalDate.of into null. For example, ("2024", "2", "30") gives null, while ("2024", "2", "29")
 * gives 29 February 2024.
 */
internal fun parsedDate(y: String, m: String, d: String): LocalDate? =
    runCatching { LocalDate.of(y.toInt(), m.toInt(), d.toInt()) }.getOrNull()
