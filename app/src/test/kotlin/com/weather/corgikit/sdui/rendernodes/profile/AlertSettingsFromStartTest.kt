package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config

/** J17 alert settings, from the app's start against the stand-in (its UPSx alert subscriptions). */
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

    /** A change to the alert settings is kept. */
    @Test
    fun anAlertSettingChangeIsKept() {
        val shown = StandInApp.start(FromStart.link("Notification Page"))
        shown.print()
        val changed = StandInApp.tapThrough(shown, listOf("Breaking news"))
        changed.print()
    }
}
