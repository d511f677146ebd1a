/*
 * Shows the tarot screen as a destination's content with only the navigation controller; no
 * argument is read from the back-stack entry.
 */
package com.syvivex.punyada.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.syvivex.punyada.ui.screens.TarotScreen

internal class TarotRoute(
    private val controller: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        TarotScreen(controller)
    }
}
