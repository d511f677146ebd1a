/*
 * Shows the rashifal destination: RashifalScreen gets the shared profile's current value and the
 * navigation controller.
 */
package com.syvivex.punyada.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.syvivex.punyada.data.UserProfile
import com.syvivex.punyada.ui.screens.RashifalScreen

internal class RashifalRoute(private val nav: NavHostController, private val profile: MutableState<UserProfile>) {
    @Composable operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading profile.value here means a newly saved profile triggers recomposition.
        RashifalScreen(profile.value, nav)
    }
}
