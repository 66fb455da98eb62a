package com.weather.Weather.video

import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

/** L06 video ads: ad time adds up over start/stop spans and reads live while running; a restart without a stop and a stray stop add nothing. */
@RunWith(RobolectricTestRunner::class)
class AccumulatedAdTimerTest {

    private fun pass(millis: Long) = ShadowSystemClock.advanceBy(Duration.ofMillis(millis))

    @Test
    fun adTimeAddsUpOverClosedSpans() {
        val timer = AccumulatedAdTimer()
        timer.start(); pass(3_000)
        assertEquals(3_000L, timer.stopAndGetAccumulateTime())
        timer.start(); pass(500)
        assertEquals(3_500L, timer.accumulatedTime)
        pass(250)
        assertEquals(3_750L, timer.stopAndGetAccumulateTime())

        timer.start(); pass(1_000)
        timer.start(); pass(200)
        assertEquals(3_950L, timer.stopAndGetAccumulateTime())
        pass(400)
        assertEquals(3_950L, timer.stopAndGetAccumulateTime())
        assertEquals(3_950L, timer.accumulatedTime)
    }
}
