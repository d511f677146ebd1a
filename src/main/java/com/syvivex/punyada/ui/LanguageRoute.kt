/*
 * Shows the language screen with the user preferences and a callback that moves on to the "name"
 * route.
 */
package com.syvivex.punyada.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.syvivex.punyada.data.UserPrefs
import com.syvivex.punyada.ui.screens.LanguageScreen

internal class LanguageRoute(
    private val prefs: UserPrefs,
    private val controller: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The callback pushes "name" without popping anything, so pressing back from there returns
        // to this screen.
        LanguageScreen(prefs, { controller.navigate("name") })
    }
}
