package com.weather.Weather.app

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.standin.Call
import com.weather.standin.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The media jobs (JOBS.md J09-J12, J31, J32) against the stand-in of the app's servers: the app
 * starts as the start command starts it (StandInApplication), with onboarding finished (the app
 * state's flag, as its last step sets it), and opens the job's deep link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun runtimeDefaultHandler() = AppStartTest.installRuntimeDefaultHandler()
    }

    @After
    fun stop() = stopKoin()

    private fun open(link: String, seconds: Long = 40): StandInApp.Shown {
        runBlocking {
            GlobalContext.get().get<AppStateRepository>().update(inspectInfo()) { copy(isOnboardingCompleted = true) }
        }
        return StandInApp.start(link = link, timeout = Duration.ofSeconds(seconds)).also { it.print() }
    }

    /** The stand-in's answer for a page, as text. */
    private fun page(body: String) = String(StandIn.answer(Call("POST", "api/v1/sdui", emptyMap(), body)).body)

    // J10: the video page lists the place's videos and the player loads the first.
    @Test
    fun videoPageListsVideosAndLoadsTheFirst() {
        val shown = open("https://forecast.example/video")
        val first = Regex("\"title\":\"([^\"]+)\"").find(page("""{"pageKey":"Video Page"}"""))!!.groupValues[1]
        assertTrue(shown.texts.toString(), shown.texts.any { it == first })
    }
}
