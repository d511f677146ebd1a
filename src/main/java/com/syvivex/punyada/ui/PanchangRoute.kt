/*
 * Shows the panchang destination: PanchangScreen gets the shared profile's current value and the
 * navigation controller.
 */
package com.syvivex.punyada.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.syvivex.punyada.data.UserProfile
import com.syvivex.punyada.ui.screens.PanchangScreen

internal class PanchangRoute(private val nav: NavHostController, private val profile: MutableState<UserProfile>) {
    @Composable operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading profile.value during composition recomposes this screen when the shared profile
        // changes.
        PanchangScreen(profile.value, nav)
    }
}
