/*
 * Shows the mantra screen as a destination's content, passing the shared user preferences and the
 * navigation controller; nothing is read from the back-stack entry or the animation scope.
 */
package com.syvivex.punyada.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.syvivex.punyada.data.UserPrefs
import com.syvivex.punyada.ui.screens.MantraScreen

internal class MantraRoute(
    private val prefs: UserPrefs,
    private val controller: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MantraScreen(prefs, controller)
    }
}
