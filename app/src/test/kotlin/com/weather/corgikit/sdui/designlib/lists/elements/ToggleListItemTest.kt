package com.weather.corgikit.sdui.designlib.lists.elements

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.resources.LightColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J17 notification settings: with optimistic UI off, a switch change that the caller accepts shows on the switch; an alert's row text stands out from its background. */
@RunWith(RobolectricTestRunner::class)
class ToggleListItemTest {

    @Test
    fun anAcceptedChangeTurnsTheSwitchOn() {
        val requested = mutableListOf<Boolean>()
        val tagged = show(ToggleConfig("rain", "Real-time rain", null, null, countryCode = null, placeId = null, alertId = null, alertType = "rain")) { requested += it; true }

        generateSequence(tagged("switch_off")) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(listOf(true), requested)
        assertEquals("switch_on", tagged("switch_on")?.config?.getOrNull(SemanticsProperties.TestTag))
    }

    @Test
    fun anAlertsRowTextDiffersFromItsBackground() {
        val layouts = mutableListOf<TextLayoutResult>()
        val tagged = show(ToggleConfig("rain", "Real-time rain", null, null, isAlert = true, countryCode = null, placeId = null, alertId = null, alertType = "rain"))
        tagged("toggleItemText")!!.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertNotEquals(LightColors.veryLikely, layouts.single().layoutInput.style.color)
    }

    private lateinit var recomposer: Recomposer

    @After
    fun cancelRecomposer() = recomposer.cancel()

    /** Shows a CardLarge item for [config]; the returned lookup finds a node by test tag after the next frame. */
    private fun show(config: ToggleConfig, enabledResponse: (Boolean) -> Boolean = { true }): (String) -> SemanticsNode? {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // A recomposer of the test's own, driven by its frames here: the shared main-thread
        // dispatcher that recomposes a screen can be left stalled by an earlier test in this JVM.
        val clock = BroadcastFrameClock()
        recomposer = Recomposer(Dispatchers.Unconfined + clock)
        CoroutineScope(Dispatchers.Unconfined + clock).launch { recomposer.runRecomposeAndApplyChanges() }
        val view = ComposeView(activity).apply { setParentCompositionContext(recomposer) }
        activity.setContentView(view)
        view.setContent {
            ToggleListItem(config, PreviewResourceProvider(), toggleListItemStyle = ToggleListItemStyle.CardLarge, enabledResponse = enabledResponse)
        }
        fun tagged(tag: String): SemanticsNode? {
            // The tap's state write reaches the recomposer once applied, and the next frame redraws.
            Snapshot.sendApplyNotifications()
            clock.sendFrame(0L)
            shadowOf(Looper.getMainLooper()).idle()
            val views = generateSequence(listOf<View>(activity.window.decorView)) { level ->
                level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
            }.flatten()
            val root = views.filterIsInstance<RootForTest>().first().apply { measureAndLayoutForTest() }
            return generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
                .flatten().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        }
        return ::tagged
    }
}
