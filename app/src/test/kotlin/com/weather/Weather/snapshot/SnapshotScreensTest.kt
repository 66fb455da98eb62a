package com.weather.Weather.snapshot

import android.content.Intent
import android.widget.TextView
import com.weather.Weather.R
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * L06 snapshot screens, in the started app (FlagshipApplication under the stand-in): the loading
 * screen and the snapshot screen get their fields from the app's injector and open.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class SnapshotScreensTest {
    @Test
    fun bothSnapshotScreensOpen() {
        val loading = Robolectric.buildActivity(SnapshotLoadingScreenActivity::class.java).setup().get()
        assertFalse(loading.isFinishing)
        assertTrue(loading.findViewById<TextView>(R.id.snapshot_loading_screen_desc).isShown)

        val intent = Intent(RuntimeEnvironment.getApplication(), SnapshotActivity::class.java)
            .putExtra(SnapshotActivity.KEY_AVAILABLE_CARDS, arrayOf("today", "end"))
        val snapshot = Robolectric.buildActivity(SnapshotActivity::class.java, intent).setup().get()
        assertFalse(snapshot.isFinishing)
        assertTrue(snapshot.findViewById<android.view.View>(R.id.snapshot_cards_container).isShown)
    }
}
