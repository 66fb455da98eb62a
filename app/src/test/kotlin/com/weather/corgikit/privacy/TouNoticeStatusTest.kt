package com.weather.corgikit.privacy

import com.weather.corgikit.privacy.ui.TouNoticeListener
import com.weather.corgikit.privacy.ui.TouNoticeToastSession
import java.lang.reflect.Proxy
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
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

    private fun session(events: MutableList<String>, millis: Long = 2_500) = TouNoticeToastSession(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TouNoticeListener::class.java)) { _, m, args ->
            events += listOf(m.name) + args.orEmpty().map { "$it" }; null
        } as TouNoticeListener,
        dismiss = { events += "dismiss" },
        autoDismissMillis = millis,
    )

    @Test
    fun toastSettlesOnceAndItsCountdownResumes() = runTest {
        val events = mutableListOf<String>()
        val toast = session(events)
        toast.onShown()
        val first = launch { toast.countDownToTimeout() }
        advanceTimeBy(1_500); runCurrent()
        first.cancel()
        val resumed = launch { toast.countDownToTimeout() }
        advanceTimeBy(1_400); runCurrent()
        assertEquals(listOf("onDisplayed"), events)
        advanceTimeBy(200); runCurrent()
        assertEquals(true, resumed.isCompleted)
        toast.onClose()
        toast.onLeft(isHostShowing = false)
        assertEquals(listOf("onDisplayed", "onDismissed", "auto-dismiss", "dismiss"), events)

        val clicked = mutableListOf<String>()
        session(clicked).apply { onLinkClick("https://trust.example/tou", "link"); onTimeout() }
        val left = mutableListOf<String>()
        session(left).apply { onLeft(isHostShowing = true); onLeft(isHostShowing = false); onClose() }
        assertEquals(listOf("onLinkClicked", "https://trust.example/tou", "link", "dismiss"), clicked)
        assertEquals(listOf("onGone"), left)
    }
}
