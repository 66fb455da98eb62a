package com.weather.corgikit.popups

import com.amplitude.android.engagement.plugin.RageTapDetector
import com.amplitude.android.engagement.plugin.TapData
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J35 pop-ups: one pop-up shows at a time, the highest priority next; holds and gone owners keep turns from showing; four quick taps on one spot count as a rage tap for in-app nudges. */
@RunWith(RobolectricTestRunner::class)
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

    @Test
    fun fourQuickTapsOnOneSpotAreARageTap() {
        val rageTaps = mutableListOf<Int>()
        val detector = RageTapDetector().apply { setRageTapCallback { rageTaps += it } }
        fun tap(time: Long, x: Float, y: Float = 100f) = detector.handleTap(TapData(time, x, y))

        listOf(1_000L, 1_300L, 1_600L).forEach { tap(it, 100f) }
        tap(1_700L, 200f)
        listOf(1_900L, 2_100L, 2_300L).forEach { tap(it, 210f) }
        assertEquals(listOf(4), rageTaps)

        listOf(3_000L, 3_500L, 5_000L, 5_100L, 5_200L).forEach { tap(it, 130f) }
        assertEquals(listOf(4), rageTaps)
        listOf(9_000L, 9_100L, 9_200L, 9_300L).forEach { tap(it, 130f, 140f) }
        assertEquals(listOf(4, 4), rageTaps)
    }
}
