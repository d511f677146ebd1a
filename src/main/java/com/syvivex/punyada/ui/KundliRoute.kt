/*
 * Shows the kundli destination: KundliScreen gets the shared profile's current value and the
 * navigation controller.
 */
package com.syvivex.punyada.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.syvivex.punyada.data.UserProfile
import com.syvivex.punyada.ui.screens.KundliScreen

internal class KundliRoute(private val nav: NavHostController, private val profile: MutableState<UserProfile>) {
    @Composable operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Reading profile.value here recomposes this screen whenever the shared profile is
        // replaced.
        KundliScreen(profile.value, nav)
    }
}
