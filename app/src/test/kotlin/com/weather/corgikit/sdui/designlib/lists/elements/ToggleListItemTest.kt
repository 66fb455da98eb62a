package com.weather.corgikit.sdui.designlib.lists.elements

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.weather.corgikit.previewutils.PreviewResourceProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J17 notification settings: with optimistic UI off, a switch change that the caller accepts shows on the switch. */
@RunWith(RobolectricTestRunner::class)
class ToggleListItemTest {

    @Test
    fun anAcceptedChangeTurnsTheSwitchOn() {
        val requested = mutableListOf<Boolean>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ToggleListItem(
                ToggleConfig("rain", "Real-time rain", null, null, countryCode = null, placeId = null, alertId = null, alertType = "rain"),
                PreviewResourceProvider(), toggleListItemStyle = ToggleListItemStyle.CardLarge,
                enabledResponse = { requested += it; true },
            )
        }
        fun tagged(tag: String): SemanticsNode? {
            // The tap's state write reaches the recomposer once applied, and the next frame redraws.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val views = generateSequence(listOf<View>(activity.window.decorView)) { level ->
                level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
            }.flatten()
            val root = views.filterIsInstance<RootForTest>().first().apply { measureAndLayoutForTest() }
            return generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
                .flatten().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        }

        generateSequence(tagged("switch_off")) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(listOf(true), requested)
        assertEquals("switch_on", tagged("switch_on")?.config?.getOrNull(SemanticsProperties.TestTag))
    }
}
