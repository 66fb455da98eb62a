package com.weather.Weather.app

import com.weather.corgikit.context.AppStateRepository
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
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
 * page key) and the visible text, and saves a screenshot to the file in start.png. A fix in
 * start.location ('lat,lng') is the device's location (HostLocation). The app's own classes do the rest.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class, shadows = [PlayServicesLocation::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    companion object {
        /** Android's runtime gives every process a default uncaught-exception handler before the app starts. */
        @JvmStatic
        @BeforeClass
        fun installRuntimeDefaultHandler() {
            Thread.setDefaultUncaughtExceptionHandler { thread, error ->
                System.err.println("Uncaught exception in ${thread.name}")
                error.printStackTrace()
            }
        }
    }

    @Test
    fun startsToItsFirstScreen() {
        val taps = System.getProperty("start.taps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        val shown = StandInApp.start(link = System.getProperty("start.link").orEmpty(), taps = taps)
        shown.print()
        System.getProperty("start.location")?.let { println("Current location: ${GlobalContext.get().get<AppStateRepository>().snapshot().currentLocation}") }
        System.getProperty("start.png")?.let { shown.screenshot(File(it)) }

        assertTrue(RuntimeEnvironment.getApplication() is FlagshipApplication)
        assertTrue("no first screen pushed", shown.pageKey != null)
        assertTrue("no text on screen", shown.texts.isNotEmpty())
    }
}
