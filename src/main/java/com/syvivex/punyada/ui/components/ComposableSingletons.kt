package com.syvivex.punyada.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.syvivex.punyada.ui.theme.gold

internal object ComposableSingletons {
    /**
     * Held in a val, so every caller shares this one lambda instance.
     */
    internal object ComponentsKt {
        /** Gold back-arrow icon. */
        internal val lambda1: @Composable () -> Unit = {
            Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "वापस", tint = gold)
        }
    }
}
