package com.syvivex.punyada.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.syvivex.punyada.data.UserPrefs
import com.syvivex.punyada.data.UserProfile
import com.syvivex.punyada.ui.screens.BirthDetailsScreen

internal class BirthDetailsRoute(private val prefs: UserPrefs, private val nav: NavHostController, private val profile: MutableState<UserProfile>) {
    @Composable operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing mode argument counts as onboarding, so any value other than "edit" takes the
        // home path.
        val mode = entry.arguments?.getString("mode") ?: "onboarding"
        // The shared profile is reloaded from prefs before navigating, so the next screen shows
        // the newly saved details.
        BirthDetailsScreen(prefs = prefs,
            onDone = {
                profile.value = prefs.profile()
                // Editing returns to the caller; onboarding, which starts at language (the splash is
                // already gone), goes home and drops language, name and birth details from the back
                // stack, so Back from home leaves the graph.
                if (mode == "edit") nav.popBackStack()
                else nav.navigate("home") { popUpTo("language") { inclusive = true } }
            },
            onBack = { nav.popBackStack() })
    }
}
