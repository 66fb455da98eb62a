package com.weather.corgikit.sdui.rendernodes.notification

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J17 notification settings: the location card's settings button reads its own label, the card's title shows once. */
@RunWith(RobolectricTestRunner::class)
class ManageNotificationsLocationCoplanarCardTest {

    @Test
    fun settingsButtonReadsSettings() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ManageNotificationsLocationCoplanarCard({ "Notifications:hide" }, {}, {}) }
        shadowOf(Looper.getMainLooper()).idle()
        val views = generateSequence(listOf<View>(activity.window.decorView)) { level ->
            level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
        }.flatten()
        val root = views.filterIsInstance<RootForTest>().first().apply { measureAndLayoutForTest() }
        // The keys themselves: the default resource provider gives each key back untranslated.
        val texts = generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
            .flatten().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.toList()

        assertEquals(1, texts.count { it == "Notifications:manageNotificationsLocationCoplanarTitle" })
        assertEquals(1, texts.count { it == "Notifications:settings" })
    }
}
