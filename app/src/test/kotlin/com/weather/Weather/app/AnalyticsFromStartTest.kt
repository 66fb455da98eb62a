package com.weather.Weather.app

import android.os.Looper
import android.util.Log
import com.weather.util.logging.Logger
import com.weather.util.logging.adapters.LogcatAdapter
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/**
 * J33 analytics from the app's first start against the stand-in: the events of the onboarding wait
 * in the analytics queue until the services are started; then the session starts, the queue is
 * flushed and the queued events reach the services' logEvent (read from the app's own log, through
 * its logcat adapter with the analytics meta tag made loggable).
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class, shadows = [PlayServicesLocation::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnalyticsFromStartTest {

    @Test
    fun queuedEventsReachTheServicesOnceTheSessionStarts() {
        // Before the activity starts: the services start and the session opens only once the app is in the foreground.
        ShadowLog.setLoggable("all", Log.VERBOSE)
        GlobalContext.get().get<Logger>() += LogcatAdapter()
        startThroughOnboarding()

        val log = { ShadowLog.getLogs().map { "${it.tag}: ${it.msg}" } }
        val queued = { log().mapNotNull { QUEUED.find(it)?.groupValues?.get(1) }.toSet() }
        val reached = { log().filter { it.startsWith("HightouchAnalyticsSvc") && it.contains("logEvent(") && queued().any { name -> it.contains("logEvent($name,") } } }
        val end = System.nanoTime() + Duration.ofSeconds(90).toNanos()
        while (reached().isEmpty() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(200)
        }

        assertTrue("no event queued before the services started", queued().isNotEmpty())
        assertTrue("no session started", log().any { it.startsWith("AnalyticsRepository") && it.contains("startSession(") })
        assertTrue("no queued event reached Hightouch's logEvent", reached().isNotEmpty())
    }

    private companion object {
        val QUEUED = Regex("""^AnalyticsRepository: \[[^\]]*] Queuing event AnalyticEvent\(([^,]+),""")
    }
}
