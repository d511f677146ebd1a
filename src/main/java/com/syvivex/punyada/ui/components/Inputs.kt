/*
 * Draws a single-line outlined text field in the app's theme colours. When focused it shows a gold
 * border, label and cursor, and when unfocused it shows a dimmed gold border, with the same
 * surface fill in both states. The caller owns the text state: it passes the current value in and
 * receives each edit through onValueChange.
 */
package com.syvivex.punyada.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.syvivex.punyada.ui.theme.gold
import com.syvivex.punyada.ui.theme.goldDim
import com.syvivex.punyada.ui.theme.surface2
import com.syvivex.punyada.ui.theme.textPrimary
import com.syvivex.punyada.ui.theme.textSecondary

/** Devotional text field — gold focus ring on a surface fill. */
@Composable
fun LabeledInput(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    placeholder: String = ""
) {
    // The caller's modifier is extended with fillMaxWidth, so the field always spans its parent's
    // width. keyboardType only picks the soft keyboard layout and does not filter the characters
    // typed.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        placeholder = { Text(placeholder, color = textSecondary.copy(alpha = 0.6f)) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        shape = RoundedCornerShape(14.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = textPrimary,
            unfocusedTextColor = textPrimary,
            focusedContainerColor = surface2,
            unfocusedContainerColor = surface2,
            focusedBorderColor = gold,
            unfocusedBorderColor = goldDim.copy(alpha = 0.4f),
            focusedLabelColor = gold,
            unfocusedLabelColor = textSecondary,
            cursorColor = gold
        ),
        modifier = modifier.fillMaxWidth()
    )
}
