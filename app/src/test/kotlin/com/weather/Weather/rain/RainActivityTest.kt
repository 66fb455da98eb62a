package com.weather.Weather.rain

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.daybreak.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * L06 rain timeline: once laid out, the screen's drawer peeks exactly the height of its peek view
 * (set after layout, when the view has a height); back until the screen leaves (the drawer first
 * collapses) goes up to the main screen, marked as left from the map, when the screen is its task's root.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlagshipApplication::class)
class RainActivityTest {

    /** The app's start chain starts Koin and installs its crash handler, which reads that Koin. */
    @After
    fun tearDown() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun start() = Robolectric.buildActivity(RainActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }

    @Test
    fun drawerPeeksThePeekView() {
        val activity = start()

        val peek = activity.findViewById<View>(R.id.peek_view).height
        assertEquals(peek, BottomSheetBehavior.from<FrameLayout>(activity.findViewById(R.id.rain_drawer)).peekHeight)
    }

    @Test
    fun backFromRootScreenGoesUpToMainScreen() {
        val activity = start()
        repeat(2) {
            activity.onBackPressed()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertEquals("map", next.getStringExtra("source"))
        assertTrue(activity.isFinishing)
    }
}
