/*
 * Shows the profile screen from a profile held in state shared with the caller, and keeps that
 * state in step with the stored preferences through two callbacks.
 */
package com.syvivex.punyada.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.syvivex.punyada.data.UserPrefs
import com.syvivex.punyada.data.UserProfile
import com.syvivex.punyada.ui.screens.ProfileScreen

internal class ProfileRoute(
    private val prefs: UserPrefs,
    private val controller: NavHostController,
    private val profileState: MutableState<UserProfile>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The first callback only reloads the profile from prefs; the second also restarts
        // navigation.
        ProfileScreen(
            prefs,
            profileState.value,
            controller,
            { profileState.value = prefs.profile() },
            {
                profileState.value = prefs.profile()
                // Pops everything up to and including "home", then opens splash, which chooses
                // home or language again from prefs.
                controller.navigate("splash") { popUpTo("home") { inclusive = true } }
            },
        )
    }
}
