/*
 * Builds the single-activity shell. It remembers one UserPrefs and one profile MutableState, then
 * passes them with the NavController into the route object of each NavHost destination. The bottom
 * bar appears only while the current destination is one of the four tab routes, and a tap on it
 * replaces the screen above home instead of stacking another. Routes that take the profile state
 * share this one holder, so a change made on one screen is seen by the others without reading
 * prefs again.
 */
package com.syvivex.punyada.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.GridView
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.WbSunny
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.syvivex.punyada.data.UserPrefs
import com.syvivex.punyada.ui.theme.Gold
import com.syvivex.punyada.ui.theme.Surface1
import com.syvivex.punyada.ui.theme.TextSecondary

/**
 * Private to this file, so tab items cannot be built elsewhere.
 */
private data class TabItem(val route: String, val label: String, val icon: ImageVector)

/**
 * Each route must equal a destination declared in the NavHost below. The list order is the bar's
 * order, and membership here decides whether the bar shows at all.
 */
private val tabs = listOf(
    TabItem("home", "होम", Icons.Rounded.Home),
    TabItem("panchang", "पंचांग", Icons.Rounded.WbSunny),
    TabItem("kundli", "कुंडली", Icons.Rounded.GridView),
    TabItem("profile", "प्रोफ़ाइल", Icons.Rounded.Person),
)

/** App shell: the shared profile, the navigation graph and the bottom bar of the top-level screens. */
@Composable
fun PunyadaApp() {
    val context = LocalContext.current
    /**
     * Remembered, so one UserPrefs lives for the whole composition instead of being rebuilt on
     * each recomposition.
     */
    val prefs = remember { UserPrefs(context) }
    /**
     * The profile is read from prefs once, when the shell first composes; after that it changes
     * only through this state.
     */
    val profile = remember { mutableStateOf(prefs.profile()) }
    val nav = rememberNavController()
    /**
     * Because the back stack entry is state, each navigation triggers recomposition, which shows,
     * hides or moves the bar's selection. Route is null until the graph has a current entry, and
     * then no bar is shown.
     */
    val current by nav.currentBackStackEntryAsState()
    val route = current?.destination?.route

    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        bottomBar = {
            if (tabs.any { it.route == route }) {
                NavigationBar(containerColor = Surface1) {
                    // A tap pops back to home, keeping home itself, and launchSingleTop stops a
                    // second copy of a tab already on top. From home, tapping पंचांग and then
                    // कुंडली leaves only कुंडली above home.
                    tabs.forEach { tab ->
                        NavigationBarItem(
                            selected = tab.route == route,
                            onClick = { nav.navigate(tab.route) { popUpTo("home"); launchSingleTop = true } },
                            icon = { Icon(tab.icon, null) },
                            label = { Text(tab.label) },
                            colors = NavigationBarItemDefaults.colors(
                                selectedIconColor = Gold, selectedTextColor = Gold, indicatorColor = Gold.copy(alpha = 0.14f),
                                unselectedIconColor = TextSecondary, unselectedTextColor = TextSecondary,
                            ),
                        )
                    }
                }
            }
        },
    ) { padding ->
        // Each route is called through its own composable invoke: the Compose compiler gives a class
        // that implements a composable function type no bridge for the plain Function4.invoke.
        NavHost(nav, startDestination = "splash", modifier = Modifier.padding(padding)) {
            composable("splash") { SplashRoute(prefs, nav)(this, it) }
            composable("language") { LanguageRoute(prefs, nav)(this, it) }
            composable("name") { OnboardingNameRoute(prefs, nav)(this, it) }
            // The {mode} segment has no navArgument, so it arrives as a string inside the back
            // stack entry given to the route.
            composable("birth/{mode}") { BirthDetailsRoute(prefs, nav, profile)(this, it) }
            composable("home") { HomeRoute(prefs, nav, profile)(this, it) }
            composable("profile") { ProfileRoute(prefs, nav, profile)(this, it) }
            composable("panchang") { PanchangRoute(nav, profile)(this, it) }
            composable("rashifal") { RashifalRoute(nav, profile)(this, it) }
            composable("kundli") { KundliRoute(nav, profile)(this, it) }
            composable("match") { MatchRoute(nav, profile)(this, it) }
            composable("mantra") { MantraRoute(prefs, nav)(this, it) }
            composable("aarti") { AartiListRoute(nav)(this, it) }
            // The aarti index travels as a string argument; AartiDetailRoute reads it from the
            // back stack entry it receives.
            composable("aarti/{index}", listOf(navArgument("index") { type = NavType.StringType })) { AartiDetailRoute(nav)(this, it) }
            composable("tarot") { TarotRoute(nav)(this, it) }
            composable("palmistry") { PalmistryRoute(nav)(this, it) }
            composable("paywall") { PaywallRoute(nav)(this, it) }
        }
    }
}
