package com.weather.corgikit.popups

import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** J35 pop-ups: one pop-up shows at a time, the highest priority next; holds and gone owners keep turns from showing. */
class MainPopupCoordinatorTest {

    private val coordinator = MainPopupCoordinator(Logger())
    private val screen = CoroutineScope(Job())
    private fun showing() = coordinator.current.value?.name

    @Test
    fun onePopupAtATimeHighestPriorityNext() {
        val tip = coordinator.request("tip", PopupPriority.TOOLTIP, screen)
        val rating = coordinator.request("rating", PopupPriority.TOAST, screen)
        val consent = coordinator.request("consent", PopupPriority.MODAL, screen)
        assertEquals("tip", showing())

        tip.release()
        assertEquals("consent", showing())
        assertFalse(tip.isGranted.value)
        consent.release()
        assertEquals("rating", showing())
        rating.release()
        assertNull(showing())
    }

    @Test
    fun holdsAndGoneOwnersKeepTurnsBack() {
        val hold = coordinator.holdBack("onboarding", PopupPriority.MODAL, screen)
        val tip = coordinator.request("tip", PopupPriority.TOOLTIP, screen)
        val sheet = CoroutineScope(Job())
        coordinator.request("first toast", PopupPriority.TOAST, sheet)
        coordinator.request("urgent toast", PopupPriority.TOAST, sheet, ahead = true)
        assertNull(showing())

        hold.release()
        assertEquals("urgent toast", showing())
        sheet.cancel()
        assertEquals("tip", showing())
        val gone = coordinator.request("late", PopupPriority.MODAL, sheet)
        tip.release()
        assertFalse(gone.isGranted.value)
        assertNull(showing())
    }
}
