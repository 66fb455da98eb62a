package com.weather.corgikit.diagnostics

import com.weather.Weather.BuildConfig
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.sdui.rendernodes.profile.FromStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * J39 from the start: the app opened by its diagnostics link (diagnostics on, as the stand-in's
 * provider sets them) shows the diagnostics sheet over the page, with the app's own info table.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class DiagnosticsFromStartTest {

    @Test
    fun theDiagnosticsLinkOpensTheDiagnosticsSheet() {
        FromStart.pastOnboarding()
        val shown = StandInApp.start("https://forecast.example/?diagnostics=true")
        FromStart.idleUntil { "Application Version" in StandInApp.texts(shown.root) }
        val texts = StandInApp.texts(shown.root)
        assertTrue(texts.toString(), "Application Version" in texts && BuildConfig.VERSION_NAME in texts)
    }
}
