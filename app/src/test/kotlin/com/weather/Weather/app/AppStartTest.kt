package com.weather.Weather.app

import com.weather.corgikit.context.AppStateRepository
import com.weather.standin.Pages
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's host (README, "Start the app"): before the app starts, the stand-in of the
 * app's servers runs and the diagnostics provider stand-in points the app at it, and the network
 * reads online (StandInApplication); Robolectric creates the application, launches the activity of
 * the launcher intent, or of the deep link in the system property start.link, waits for the page,
 * taps the texts of start.taps ('a;b') one after another, prints the activity, the page (title and
 * page key) and the visible text, and saves a screenshot to the file in start.png. Play services'
 * location answers from the device's place (start.location; PlayServicesLocation), its messaging
 * gives the device's push token (PlayServicesMessaging); the Credential Manager finds no Google
 * account (NoGoogleAccount). The app's own classes do the rest.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class, shadows = [PlayServicesLocation::class, PlayServicesMessaging::class, WebViewPackage::class, NoGoogleAccount::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun startsToItsFirstScreen() {
        val taps = System.getProperty("start.taps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        // -Dstart.qualifiers: another screen, e.g. 'w320dp-h2400dp' to draw a page's lower modules.
        System.getProperty("start.qualifiers")?.takeIf { it.isNotEmpty() }?.let { RuntimeEnvironment.setQualifiers(it) }
        val shown = StandInApp.start(link = System.getProperty("start.link").orEmpty(), taps = taps)
        shown.print()
        StandInApp.ongoingNotification().takeIf { it.isNotEmpty() }?.let { println("Notification: ${it.joinToString(" | ")}") }
        System.getProperty("start.location")?.takeIf { it.isNotEmpty() }?.let { println("Current location: ${GlobalContext.get().get<AppStateRepository>().snapshot().currentLocation}") }
        System.getProperty("start.png")?.let { shown.screenshot(File(it)) }

        assertTrue(RuntimeEnvironment.getApplication() is FlagshipApplication)
        assertTrue("no first screen pushed", shown.pageKey != null)
        assertTrue("no text on screen", shown.texts.isNotEmpty() || StandInApp.webViews(shown.root).isNotEmpty())
        // J02: the start destination, before the start-up's first page, asks the page host for nothing.
        assertTrue("a page asked with no page key: ${Pages.asked}", "" !in Pages.asked)
        if (taps.isEmpty() && System.getProperty("start.link").isNullOrEmpty()) {
            // J04: a first start shows the onboarding's first page, drawn from the page the stand-in serves.
            assertTrue(shown.texts.toString(), shown.texts.any { it == "Welcome to Weather" })
        }
    }
}
