package com.weather.Weather.receiver

import android.content.Intent
import android.os.Looper
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * J38 system events, from the app's start (FlagshipApplication under the stand-in): the start-up
 * starts the UPSx library, so a time zone change broadcast to the running app gets past UPSx's
 * device login (the stand-in has no UPSx answer: the login fails as offline) to the receiver's
 * last step.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class TimeZoneChangeFromStartTest {
    @Test
    fun timeZoneChangeReachesUpsxLogin() {
        val app = RuntimeEnvironment.getApplication()

        app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))

        val end = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        fun done() = ShadowLog.getLogsForTag("TimeZoneChangeReceiver").any { it.msg.contains("Timezone subscription preferences updated") }
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(100)
        }
        assertTrue("the receiver never got past UPSx's device login", done())
    }
}
