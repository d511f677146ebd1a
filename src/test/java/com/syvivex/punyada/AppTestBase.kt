package com.syvivex.punyada

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.syvivex.punyada.content.Cities
import com.syvivex.punyada.data.UserPrefs
import com.syvivex.punyada.data.UserProfile
import java.time.LocalDate
import java.util.TimeZone
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starts MainActivity under Robolectric and drives it as a user would. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    @get:Rule val rule = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null

    val prefs: UserPrefs get() = UserPrefs(ApplicationProvider.getApplicationContext())

    /** Stores a finished onboarding, with a birth in Varanasi on 15/8/1990 at 06:30 unless dob is null. */
    fun onboard(dob: LocalDate? = LocalDate.of(1990, 8, 15)) {
        prefs.saveProfile(UserProfile("आशा", "स्त्री", dob, 6, 30, Cities.byName("वाराणसी")))
        prefs.onboarded = true
    }

    fun start(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }

    private val zone = TimeZone.getDefault()

    /** The device keeps Los Angeles time, far from the Indian clock of every city in the app. */
    @Before fun farFromIndia() = TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"))

    @After fun restoreZone() = TimeZone.setDefault(zone)

    @After fun close() { scenario?.close() }

    fun waitFor(text: String, substring: Boolean = false) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    /** At least one node shows [text]. */
    fun shown(text: String, substring: Boolean = false) =
        assertTrue("not shown: $text", rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty())

    fun text(text: String, substring: Boolean = false): SemanticsNodeInteraction = rule.onNode(hasText(text, substring))

    fun click(text: String, substring: Boolean = false) = click(text(text, substring))

    fun click(node: SemanticsNodeInteraction) {
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.waitForIdle()
    }

    fun back() = click(rule.onNodeWithContentDescription("वापस"))

    /** The system back button. */
    fun systemBack() { scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }; rule.waitForIdle() }

    /** The system back button leaves the app: nothing stands under the current screen. */
    fun backFinishes() { systemBack(); scenario!!.onActivity { assertTrue("back did not leave the app", it.isFinishing) } }

    /** The text field whose label is [label]. */
    fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))

    fun type(label: String, value: String) { field(label).performTextReplacement(value); rule.waitForIdle() }

    fun tree(): String = rule.onRoot(useUnmergedTree = false).printToString()
}
