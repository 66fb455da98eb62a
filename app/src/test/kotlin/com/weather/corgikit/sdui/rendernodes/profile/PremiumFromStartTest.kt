package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.navigation.MainNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import java.time.Duration

/** J25 premium: the offers, from the app's start against the stand-in, with no store account. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class PremiumFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /**
     * The allergy page's locked hourly pollen offers the upgrade (unpaid), which opens the premium page
     * (the servers' upsell action); it shows its offers, and with no store account the app stays unpaid.
     */
    @Test
    fun thePremiumPageShowsItsOffersAndStaysUnpaid() {
        val shown = StandInApp.start(taps = listOf("Allergy"))
        // The upgrade pill, clicked as its semantics offer it (the tap's window position misses it in the sub-tab pager).
        val upgrade = semantics(shown.activity.window.decorView).firstNotNullOfOrNull { find(it, "Upgrade") }
        assertTrue(shown.texts.toString(), upgrade != null)
        upgrade!!.config[SemanticsActions.OnClick].action!!.invoke()
        val navigation = GlobalContext.get().get<MainNavigation>()
        FromStart.idleUntil(60) { navigation.currentPageKey() == "Subscriptions Page" }
        val offers = StandInApp.waitForPage(shown.activity, shown.texts, Duration.ofSeconds(90))
        println("After Upgrade: ${navigation.currentPageKey()}: ${offers.joinToString(" | ")}")
        assertEquals("Subscriptions Page", navigation.currentPageKey())
        assertTrue(offers.toString(), "No ads" in offers)
        assertFalse(FromStart.appState().hasSubscriptions())
    }

    private fun semantics(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The clickable node that holds [text]. */
    private fun find(node: SemanticsNode, text: String): SemanticsNode? {
        if (SemanticsActions.OnClick in node.config && node.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }) return node
        return node.children.firstNotNullOfOrNull { find(it, text) }
    }
}
