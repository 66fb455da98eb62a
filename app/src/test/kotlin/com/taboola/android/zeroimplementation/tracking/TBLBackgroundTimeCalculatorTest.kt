package com.taboola.android.zeroimplementation.tracking

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J32 content feed: time in the background is summed over real app background trips only; moving between activities, the first start and a stray stop count for nothing. */
@RunWith(RobolectricTestRunner::class)
class TBLBackgroundTimeCalculatorTest {

    @Test
    fun onlyAppBackgroundTripsAddTime() {
        val tracker = TBLAppForegroundBackgroundTracker(RuntimeEnvironment.getApplication())
        val edges = mutableListOf<String>()
        tracker.subscribe(object : TBLAppForegroundBackgroundTracker.OnAppForegroundBackgroundListener {
            override fun onAppEnteredForeground() { edges += "foreground" }
            override fun onAppEnteredBackground() { edges += "background" }
        })
        val calculator = tracker.backgroundTimeCalculator
        val home = Robolectric.buildActivity(Activity::class.java).create().start()
        assertNotNull(calculator.firstForegroundTimestamp)

        val article = Robolectric.buildActivity(Activity::class.java).create().start()
        home.stop()
        Thread.sleep(40)
        assertEquals(0L, calculator.backgroundTimeMillis)
        article.stop()
        Thread.sleep(40)
        article.start()
        val afterTrip = calculator.backgroundTimeMillis
        assertTrue("$afterTrip", afterTrip >= 40)
        article.stop()
        tracker.onActivityStopped(home.get())
        article.start()

        assertEquals(listOf("background", "foreground", "background", "foreground"), edges)
        assertTrue(calculator.backgroundTimeMillis >= afterTrip)
    }
}
