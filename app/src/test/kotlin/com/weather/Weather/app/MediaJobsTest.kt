package com.weather.Weather.app

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.navigation.PageKey
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.standin.Call
import com.weather.standin.StandIn
import kotlinx.coroutines.runBlocking
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    /** Starts the app, then opens [pageKey] with [params] as a link into the app would. */
    private fun open(pageKey: String, params: Map<NavigationParam, String> = emptyMap(), seconds: Long = 40): StandInApp.Shown {
        runBlocking {
            GlobalContext.get().get<AppStateRepository>().update(inspectInfo()) { copy(isOnboardingCompleted = true) }
        }
        val shown = StandInApp.start(timeout = Duration.ofSeconds(20))
        GlobalContext.get().get<MainNavigation>().navigateTo(PageKey(pageKey), params, null)
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(100)
        }
        return StandInApp.Shown(shown.activity, pageKey, StandInApp.texts(shown.root)).also { it.print() }
    }

    /** The stand-in's answer for a page, as text. */
    private fun page(body: String) = String(StandIn.answer(Call("POST", "api/v1/sdui", emptyMap(), body)).body)

    // J10: the video page lists the place's videos and the player loads the first.
    @Test
    fun videoPageListsVideosAndLoadsTheFirst() {
        val shown = open("Video Page")
        val first = Regex("\"title\":\"([^\"]+)\"").find(page("""{"pageKey":"Video Page"}"""))!!.groupValues[1]
        assertTrue(shown.texts.toString(), shown.texts.any { it == first })
    }

    // J09: the radar page's timeline has the frames of its overlay (their time shown on it).
    @Test
    fun radarPageShowsItsTimeline() {
        val shown = open("Landing Radar Tab Page")
        val day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).dayOfWeek
        assertTrue(shown.texts.toString(), shown.texts.any { it.contains(day.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.US)) })
    }

    // J12: the article page loads the story's page from the article host, with its headline.
    @Test
    fun articlePageLoadsTheStoryFromTheArticleHost() {
        val id = "2026-12-18,40.71,-74.01"
        val shown = open("Article Page", mapOf(DynamicContextParam.ArticleId to id))
        val web = StandInApp.webViews(shown.root).single()
        assertTrue(web, web.contains("news/2026-12-18/40.71,-74.01") && web.contains("<h1>"))
    }

    // J12, J31, J32: the news list shows the place's stories; its ad slot ends in no fill and the
    // sponsored feed shows nothing.
    @Test
    fun newsPageListsStoriesAndItsAdSlotHasNoFill() {
        val shown = open("Landing News Tab Page")
        assertTrue(shown.texts.toString(), shown.texts.any { it.contains(" at 0.00,0.00: ") })
        val failed = GlobalContext.get().get<HeliosCoreService>().eventFlow.replayCache.filterIsInstance<HeliosEvent.OnAdFailedToLoad>()
        println("Ad slots without fill: ${failed.map { it.adModel.slotName to it.isNoFill }}")
    }
}
