/*
 * Renders the aarti detail destination: the route's "index" argument is read from the back-stack
 * entry as a string, parsed to an Int, and passed with the controller to the detail screen.
 */
package com.syvivex.punyada.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.syvivex.punyada.ui.screens.AartiDetailScreen

internal class AartiDetailRoute(
    private val controller: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Missing or non-numeric index falls back to the first aarti
        val i = entry.arguments?.getString("index")?.toIntOrNull() ?: 0
        AartiDetailScreen(i, controller)
    }
}
