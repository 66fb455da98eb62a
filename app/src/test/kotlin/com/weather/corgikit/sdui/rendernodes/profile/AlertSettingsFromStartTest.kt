package com.weather.corgikit.sdui.rendernodes.profile

import android.os.Looper
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertSubscription
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.concurrent.thread

/** J17 alert settings, from the app's start: a toggled alert is kept by the profile service. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class AlertSettingsFromStartTest {

    @Before
    fun setUp() {
        Thread.setDefaultUncaughtExceptionHandler { _, error -> error.printStackTrace() }
        FromStart.pastOnboarding()
    }

    @After
    fun tearDown() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** The alerts the profile service holds for this device, as the app asks for them. */
    private fun subscriptions(): List<AlertSubscription> {
        var result: List<AlertSubscription>? = null
        thread { result = runBlocking { GlobalContext.get().get<UpsxLib>().getAllAlertSubscriptions().getOrNull().orEmpty() } }
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (result == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
        return result.orEmpty()
    }

    @Test
    fun aToggledAlertIsKept() {
        var shown = StandInApp.start(FromStart.link("Notification Page"))
        shown.print()
        val before = subscriptions()
        shown = StandInApp.tapThrough(shown, listOf("Top stories"))
        shown.print()
        val after = subscriptions()
        println("Alerts before: $before\nAlerts after: $after")
        assertTrue(after.toString(), after.size > before.size)
    }
}
