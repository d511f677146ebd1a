package com.syvivex.punyada.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The same colours under the names that some screens import (kept in this file, apart from
// Color.kt, so that their JVM getters do not clash).
val gold = Gold
val goldDim = GoldDim
val goldDeep = GoldDeep
val surface1 = Surface1
val surface2 = Surface2
val textPrimary = TextPrimary
val textSecondary = TextSecondary

/** Dark, gold-on-dark Material theme of the whole app. */
@Composable
fun PunyadaTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = Gold,
            onPrimary = Color(0xFF241C0A),
            secondary = GoldDim,
            background = Background,
            onBackground = TextPrimary,
            surface = Surface1,
            onSurface = TextPrimary,
            onSurfaceVariant = TextSecondary,
            error = Color(0xFFE57373),
        ),
        content = content,
    )
}
