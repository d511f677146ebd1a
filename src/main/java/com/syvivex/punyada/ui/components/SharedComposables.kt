/*
 * Groups reusable composable lambdas in nested objects. Header.backArrow draws the auto-mirrored
 * back arrow tinted gold, so it flips in right-to-left layouts, and gives it a content
 * description.
 */
package com.syvivex.punyada.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.syvivex.punyada.ui.theme.gold

internal object SharedComposables {
    internal object Header {
        /** Gold back-arrow icon. */
        internal val backArrow: @Composable () -> Unit = {
            Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "वापस", tint = gold)
        }
    }
}
