package com.weather.corgikit.sdui.rendernodes.profile

import android.graphics.drawable.ColorDrawable
import androidx.compose.ui.graphics.toArgb
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.resources.LightColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J26 privacy and consent, from the app's start against the stand-in. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class PrivacyFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /**
     * The data privacy page shows its rows on the page colour (the window's background: the page
     * has no header of its own to draw it); the start's consent sync takes the purposes of the
     * device's privacy regime and keeps the device's location consent (the host allows location)
     * at the profile service, and the app state follows it. The row `Privacy settings` opens the
     * trust host's privacy settings page, posted with those consents.
     */
    @Test
    fun theDataPrivacyPageShowsAndTheConsentsAreSynced() {
        val shown = FromStart.open(FromStart.link("Data Privacy Page"))
        shown.print()
        assertTrue(shown.texts.toString(), "Privacy settings" in shown.texts && "Delete data and account" in shown.texts)
        assertEquals(LightColors.pageBackground.toArgb(), (shown.activity.window.decorView.background as ColorDrawable).color)
        FromStart.idleUntil(60) { FromStart.appState().locationConsent == true }
        println("Purposes: ${FromStart.appState().privacyPurposes.map { it.permission }}, location consent: ${FromStart.appState().locationConsent}")
        assertTrue(FromStart.appState().locationConsent == true)
        val page = StandInApp.webViews(StandInApp.tapThrough(shown, listOf("Privacy settings")).root).joinToString()
        assertTrue(page, "api/v1/privacy-settings" in page && "Your choices under" in page && "Location: On" in page)
    }
}
