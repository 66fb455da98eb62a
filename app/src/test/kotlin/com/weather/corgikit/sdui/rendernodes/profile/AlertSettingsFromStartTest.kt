package com.weather.corgikit.sdui.rendernodes.profile

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.PlayServicesLocation
import com.weather.Weather.app.PlayServicesMessaging
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.NotificationsFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/** J17 alert settings, from the app's start against the stand-in. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class, shadows = [PlayServicesLocation::class, PlayServicesMessaging::class])
class AlertSettingsFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /**
     * Once the start has fetched the static assets' notifications feature, the notification page
     * offers the alerts it defines for no place (breaking news) beside the marketing rows (the page
     * reads the feature once, when it opens). Turning breaking news on subscribes the device (its
     * push token, PlayServicesMessaging) at the profile service, and the page opened again shows it on.
     * The current place's row (the device's place, PlayServicesLocation) opens its alert settings,
     * where an alert of the place turns on and off the same way.
     */
    @Test
    fun theNotificationPageKeepsAnAlertTurnedOn() {
        val start = StandInApp.start()
        val features = GlobalContext.get().get<FeaturesRepository>().features
        FromStart.idleUntil(60) { features.value?.containsKey(NotificationsFeature::class.java) == true }
        var shown = FromStart.open(FromStart.link("Notification Page"), on = start)
        shown.print()
        assertTrue(shown.texts.toString(), "Breaking news" in shown.texts)
        val root = shown.activity.window.decorView
        assertEquals("switch_off", switchOf(root, "Breaking news"))
        flip(root, "Breaking news")
        FromStart.idleUntil(60) { switchOf(root, "Breaking news") == "switch_on" }
        shown = FromStart.open(FromStart.link("Profile Page"), on = shown)
        shown = FromStart.open(FromStart.link("Notification Page"), on = shown)
        shown.print()
        assertEquals("switch_on", switchOf(root, "Breaking news"))

        // The current place's row opens its alert settings: the place's alerts, each a card with its switch.
        val place = listOf("New York, New York, United States")
        shown = FromStart.open(FromStart.link("Notification Page"), place, on = shown)
        assertTrue(shown.texts.toString(), shown.texts.containsAll(listOf("Real-time rain", "Daily forecast", "Lightning nearby")))
        flip(root, "Lightning nearby")
        FromStart.idleUntil(60) { switchOf(root, "Lightning nearby") == "switch_on" }
        shown = FromStart.open(FromStart.link("Notification Page"), place, on = shown)
        assertEquals("switch_on", switchOf(root, "Lightning nearby"))
        flip(root, "Lightning nearby")
        FromStart.idleUntil(60) { switchOf(root, "Lightning nearby") == "switch_off" }
        assertEquals("switch_off", switchOf(root, "Lightning nearby"))
    }

    /** Taps the switch on the row of [title]. */
    private fun flip(view: View, title: String) {
        var clickable = thumbOf(view, title)
        while (clickable != null && SemanticsActions.OnClick !in clickable.config) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The state of the switch on the row of [title] (its thumb's tag). */
    private fun switchOf(view: View, title: String): String? = thumbOf(view, title)?.config?.getOrNull(SemanticsProperties.TestTag)

    /** The thumb of the switch on the row of [title]: the switch nearest its text, level with it. */
    private fun thumbOf(view: View, title: String): SemanticsNode? {
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(v: View) {
            if (v is ViewRootForTest) collectNodes(v.semanticsOwner.unmergedRootSemanticsNode, nodes)
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(view)
        val text = nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } } ?: return null
        val y = text.boundsInWindow.center.y
        return nodes.filter { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("switch_") == true }
            .minByOrNull { kotlin.math.abs(it.boundsInWindow.center.y - y) }
    }

    private fun collectNodes(node: SemanticsNode, into: MutableList<SemanticsNode>) {
        into += node
        node.children.forEach { collectNodes(it, into) }
    }
}
