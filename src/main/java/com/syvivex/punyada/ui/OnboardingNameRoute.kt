/*
 * Shows the onboarding name step, where NameScreen uses the preferences and Back pops the stack.
 */
package com.syvivex.punyada.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.syvivex.punyada.data.UserPrefs
import com.syvivex.punyada.ui.screens.NameScreen

internal class OnboardingNameRoute(private val prefs: UserPrefs, private val nav: NavHostController) {
    @Composable operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Onboarding mode makes the birth details step finish by going home instead of popping
        // back here.
        NameScreen(prefs = prefs,
            onNext = { nav.navigate("birth/onboarding") },
            onBack = { nav.popBackStack() })
    }
}
