/*
 * Shows the splash screen and, when it calls back, routes to home if prefs mark the user as
 * onboarded, otherwise to language.
 */
package com.syvivex.punyada.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.syvivex.punyada.data.UserPrefs
import com.syvivex.punyada.ui.screens.SplashScreen

internal class SplashRoute(
    private val prefs: UserPrefs,
    private val controller: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SplashScreen({
            val next = if (prefs.onboarded) "home" else "language"
            // Popping "splash" inclusively removes it from the back stack, so pressing back from
            // the next screen does not return to the splash screen.
            controller.navigate(next) { popUpTo("splash") { inclusive = true } }
        })
    }
}
