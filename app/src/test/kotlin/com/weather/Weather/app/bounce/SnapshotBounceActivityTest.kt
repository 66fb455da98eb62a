package com.weather.Weather.app.bounce

import android.content.Intent
import android.net.Uri
import com.weather.Weather.analytics.snapshot.SnapshotAttribute
import com.weather.Weather.analytics.snapshot.SnapshotValue
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.daybreak.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * L03/L06 snapshot deep link: a twcweather link with action=snapshot starts the main screen with
 * the asset id, the deep-link flag and the open source (a card id no snapshot feature maps is left
 * out); any other action starts nothing. The bounce screen finishes either way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlagshipApplication::class)
class SnapshotBounceActivityTest {

    /**
     * The app's start chain starts Koin and installs its crash handler, which reads that Koin; the
     * next test's app starts both again, and tests without the app keep the JVM's own handler.
     */
    @After
    fun tearDown() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun bounce(link: String) = Robolectric.buildActivity(
        SnapshotBounceActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))
    ).create().get()

    @Test
    fun snapshotLinkOpensMainScreen() {
        val activity = bounce("twcweather://open?action=snapshot&cardId=today-snapshot-card&assetId=a1")

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("a1", next.getStringExtra("SnapshotActivity.KEY_ASSET_ID"))
        assertFalse(next.hasExtra("SnapshotActivity.KEY_CARD_ID"))
        assertTrue(next.getBooleanExtra("MainActivity.KEY_DEEPLINK_LAUNCH", false))
        assertEquals(
            SnapshotValue.LAUNCH_SOURCE_DEEP_LINK.toString(),
            next.getStringExtra(SnapshotAttribute.SNAPSHOT_OPEN_SOURCE.toString())
        )
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherActionStartsNothing() {
        val activity = bounce("twcweather://open?action=radar")

        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
