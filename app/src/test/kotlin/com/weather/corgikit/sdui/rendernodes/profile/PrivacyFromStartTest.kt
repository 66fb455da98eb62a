package com.weather.corgikit.sdui.rendernodes.profile

import android.graphics.Bitmap
import android.graphics.Canvas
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
import org.robolectric.annotation.GraphicsMode

/** J26 privacy and consent, from the app's start against the stand-in. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrivacyFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /**
     * The data privacy page shows its rows on the page colour (the page has no header to draw it:
     * the window's background shows beside the rows); the start's consent sync takes the purposes of the
     * device's privacy regime and keeps the device's location consent (the host allows location)
     * at the profile service, and the app state follows it. The row `Privacy settings` opens the
     * trust host's privacy settings page, posted with those consents.
     */
    @Test
    fun theDataPrivacyPageShowsAndTheConsentsAreSynced() {
        val shown = FromStart.open(FromStart.link("Data Privacy Page"))
        shown.print()
        assertTrue(shown.texts.toString(), "Privacy settings" in shown.texts && "Delete data and account" in shown.texts)
        val screen = Bitmap.createBitmap(shown.root.width, shown.root.height, Bitmap.Config.ARGB_8888).also { shown.root.draw(Canvas(it)) }
        assertEquals(LightColors.pageBackground.toArgb(), screen.getPixel(1, screen.height / 2))
        FromStart.idleUntil(60) { FromStart.appState().locationConsent == true }
        println("Purposes: ${FromStart.appState().privacyPurposes.map { it.permission }}, location consent: ${FromStart.appState().locationConsent}")
        assertTrue(FromStart.appState().locationConsent == true)
        val page = StandInApp.webViews(StandInApp.tapThrough(shown, listOf("Privacy settings")).root).joinToString()
        assertTrue(page, "api/v1/privacy-settings" in page && "Your choices under" in page && "Location: On" in page)
    }
}
