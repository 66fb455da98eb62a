package com.weather.pangea.transition

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J09 radar: a frame looper that its own tick disposes, as the transitions' tick does once none remain, runs no further frame. */
@RunWith(RobolectricTestRunner::class)
class LooperCallbackTest {

    @Test
    fun `a system looper disposed from its own tick stops`() {
        var ticks = 0
        lateinit var looper: Looper
        looper = createSystemLooper { ticks++; looper.dispose() }
        looper.start()
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).runOneTask() }
        assertEquals(1, ticks)
    }
}
