package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.PageReadinessCoordinator.Companion.SIGNAL_AGENDA
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.PageReadinessCoordinator.Companion.SIGNAL_PRIMARY
import org.junit.Assert.assertEquals
import org.junit.Test

/** J06 home: a dynamic page is ready once every required signal has arrived; a reset forgets earlier signals. */
class PageReadinessCoordinatorTest {

    @Test
    fun readyOnceEveryRequiredSignalArrived() {
        val page = PageReadinessCoordinator()
        val seen = mutableListOf(page.isReady.value)
        fun step(action: PageReadinessCoordinator.() -> Unit) { page.action(); seen += page.isReady.value }

        step { reset(setOf(SIGNAL_PRIMARY, SIGNAL_AGENDA)) }
        step { markReady(SIGNAL_AGENDA) }
        step { markReady("unknown") }
        step { markReady() }
        step { reset() }
        step { markAllReady() }
        step { reset(emptySet()) }

        assertEquals(listOf(false, false, false, false, true, false, true, true), seen)
    }
}
