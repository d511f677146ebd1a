/*
 * Renders the birth-details form as a composable object. invoke lays out a header, a scrolling
 * form for date, 24-hour time and city, and a pinned pair of action buttons. Every input value
 * lives in a MutableState holder passed in by the caller, so the text fields write into them and
 * save reads the same states back when the primary button is tapped. save builds a UserProfile
 * from those states plus the name and gender already in prefs, stores it, marks onboarding done
 * and then calls onDone. The secondary button does only the last two steps.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.syvivex.punyada.content.City
import com.syvivex.punyada.data.UserPrefs
import com.syvivex.punyada.data.UserProfile
import com.syvivex.punyada.ui.components.GoldButton
import com.syvivex.punyada.ui.components.GoldCard
import com.syvivex.punyada.ui.components.LabeledInput
import com.syvivex.punyada.ui.components.OutlineButton
import com.syvivex.punyada.ui.components.ScreenHeader
import com.syvivex.punyada.ui.components.SectionLabel
import com.syvivex.punyada.ui.theme.Gold
import com.syvivex.punyada.ui.theme.Surface2
import com.syvivex.punyada.ui.theme.TextPrimary

/**
 * Shown in the GoldCard near the end of the form. It asks for the exact certificate time because a
 * difference of a few minutes can change the lagna.
 */
private const val DISCLAIMER_HI = "जन्म समय में कुछ मिनट का अंतर भी लग्न बदल सकता है, इसलिए प्रमाणपत्र वाला सही समय भरें।"

/**
 * Implements a composable function type, so an instance can be invoked directly as screen content.
 * canSave is a plain Boolean captured at construction, not a state, so the button's enabled flag
 * changes only when a new instance is built.
 */
internal class BirthDetailsScreenContent(
    private val onBack: () -> Unit,
    private val day: MutableState<String>,
    private val month: MutableState<String>,
    private val year: MutableState<String>,
    private val hour: MutableState<String>,
    private val minute: MutableState<String>,
    private val showCities: MutableState<Boolean>,
    private val city: MutableState<City>,
    private val error: MutableState<String?>,
    private val canSave: Boolean,
    private val prefs: UserPrefs,
    private val onDone: () -> Unit,
) : @Composable () -> Unit {

    /**
     * A null from parsedDate stores an error message and returns before anything is written,
     * leaving prefs untouched.
     */
    fun save() {
        val date = parsedDate(year.value, month.value, day.value) ?: run { error.value = "कृपया सही तिथि दर्ज करें"; return }

        // Name and gender are copied from prefs so that saving birth data keeps the values stored
        // earlier. Hour and minute are parsed directly from their text states.
        prefs.saveProfile(
            UserProfile(
                name = prefs.name,
                gender = prefs.gender,
                dob = date,
                hour = hour.value.toInt(),
                minute = minute.value.toInt(),
                city = city.value,
            )
        )
        // Set after the profile is saved and before onDone, so any code run by onDone already sees
        // onboarded as true.
        prefs.onboarded = true
        onDone()
    }

    @Composable
    override fun invoke() {
        // The outer column stacks header, form and actions. The form's weight(1f) makes it take
        // the height left after the other two, which keeps the buttons pinned at the bottom.
        Column(Modifier.fillMaxSize()) {
            ScreenHeader(title = "जन्म विवरण", subtitle = "सटीक कुंडली के लिए जन्म समय ज़रूरी है", onBack = onBack)

        // verticalScroll comes after weight, so the scrolling area is bounded by that leftover
        // height.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
        ) {
            Spacer(Modifier.height(12.dp))

            // Date
            SectionLabel("जन्म तिथि")
            Spacer(Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Each date field keeps only digits and then truncates. For example, typing 1a23
                // into day stores 12.
                LabeledInput(
                    label = "दिन",
                    value = day.value,
                    onValueChange = { day.value = it.filter(Char::isDigit).take(2) },
                    keyboardType = KeyboardType.Number,
                    modifier = Modifier.weight(1f),
                )
                LabeledInput(
                    label = "माह",
                    value = month.value,
                    onValueChange = { month.value = it.filter(Char::isDigit).take(2) },
                    keyboardType = KeyboardType.Number,
                    modifier = Modifier.weight(1f),
                )
                // Year allows four digits. Its 1.3 weight gives it 1.3 of 3.3 shares, about 39% of
                // the row width left after the two 10dp gaps.
                LabeledInput(
                    label = "वर्ष",
                    value = year.value,
                    onValueChange = { year.value = it.filter(Char::isDigit).take(4) },
                    keyboardType = KeyboardType.Number,
                    modifier = Modifier.weight(1.3f),
                )
            }

            Spacer(Modifier.height(22.dp))

            // Time — 24h, no AM/PM
            SectionLabel("जन्म समय (24 घंटे)")
            Spacer(Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Uses the same digit filter as the date fields. The label marks the time as
                // 24-hour, so there is no AM/PM state.
                LabeledInput(
                    label = "घंटा",
                    value = hour.value,
                    onValueChange = { hour.value = it.filter(Char::isDigit).take(2) },
                    keyboardType = KeyboardType.Number,
                    modifier = Modifier.weight(1f),
                )
                LabeledInput(
                    label = "मिनट",
                    value = minute.value,
                    onValueChange = { minute.value = it.filter(Char::isDigit).take(2) },
                    keyboardType = KeyboardType.Number,
                    modifier = Modifier.weight(1f),
                )
            }

            Spacer(Modifier.height(22.dp))

            // City; tapping opens the city picker
            SectionLabel("जन्म स्थान")
            Spacer(Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(Surface2)
                    .clickable { showCities.value = true }
                    .padding(16.dp, 18.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The name text takes weight(1f) so the change label stays at the right edge.
                    Text(city.value.name, color = TextPrimary, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
                    Text("बदलें", color = Gold, style = MaterialTheme.typography.labelMedium)
                }
            }

            // The error row appears only while error holds a non-null message.
            error.value?.let {
                Spacer(Modifier.height(12.dp))
                Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }

            Spacer(Modifier.height(18.dp))
            GoldCard { Text("ℹ️ $DISCLAIMER_HI", color = Gold, style = MaterialTheme.typography.bodySmall) }
            Spacer(Modifier.height(24.dp))
        }

        // Bottom actions
        Column(Modifier.padding(24.dp)) {
            // Enabled state comes from canSave. The click goes through save, which can still stop
            // on an invalid date.
            GoldButton(text = "मेरी कुंडली बनाएँ", enabled = canSave, onClick = { save() })
            Spacer(Modifier.height(10.dp))
            // Saves no profile but still sets onboarded before calling onDone, in the same order
            // as the end of save.
            OutlineButton(text = "बाद में करें", onClick = { prefs.onboarded = true; onDone() })
        }
        }
    }
}
