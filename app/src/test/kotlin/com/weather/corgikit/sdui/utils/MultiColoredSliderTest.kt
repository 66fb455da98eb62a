package com.weather.corgikit.sdui.utils

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J13 health: the breathing map's slider, shown disabled, ignores an accessibility adjustment. */
@RunWith(RobolectricTestRunner::class)
class MultiColoredSliderTest {

    @Test
    fun aDisabledSliderIgnoresAnAccessibilityAdjustment() {
        val changes = mutableListOf<Float>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MultiColoredSlider(
                0f, { changes += it }, persistentListOf(SliderColorPart(Color.Red, 0f..1f)), 8.dp, 10.dp, Color.Black,
                Modifier.testTag("slider"), enabled = false,
            )
        }
        shadowOf(Looper.getMainLooper()).idle()
        val views = generateSequence(listOf<View>(activity.window.decorView)) { level ->
            level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
        }.flatten()
        val root = views.filterIsInstance<RootForTest>().first().apply { measureAndLayoutForTest() }
        val slider = generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
            .flatten().first { it.config.getOrNull(SemanticsProperties.TestTag) == "slider" }

        slider.config.getOrNull(SemanticsActions.SetProgress)?.action?.invoke(1f)
        assertEquals(emptyList<Float>(), changes)
    }
}
