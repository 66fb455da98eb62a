package com.weather.corgikit.privacy

import org.junit.Assert.assertEquals
import org.junit.Test

/** J26 privacy: the terms-of-use notice counts as pending while it is due or any copy is on screen; a stray close cannot hide one that shows. */
class TouNoticeStatusTest {

    @Test
    fun pendingWhileDueOrShowing() {
        val status = TouNoticeStatus()
        val seen = mutableListOf<Boolean>()
        fun step(action: TouNoticeStatus.() -> Unit) { status.action(); seen += status.isDueOrShowing.value }

        step { markDue() }
        step { markShown() }
        step { markShown() }
        step { markClosed() }
        step { markClosed() }
        step { markClosed() }
        step { markShown() }
        step { markDue(); markNotDue() }

        assertEquals(listOf(true, true, true, true, false, false, true, true), seen)
    }
}
