/*
 * Shows the home destination: HomeScreen receives the preferences, the shared profile's current
 * value and the navigation controller.
 */
package com.syvivex.punyada.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.syvivex.punyada.data.UserPrefs
import com.syvivex.punyada.data.UserProfile
import com.syvivex.punyada.ui.screens.HomeScreen

internal class HomeRoute(private val prefs: UserPrefs, private val nav: NavHostController, private val profile: MutableState<UserProfile>) {
    @Composable operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading profile.value during composition makes this recompose whenever the shared
        // profile state is replaced.
        HomeScreen(prefs, profile.value, nav)
    }
}
