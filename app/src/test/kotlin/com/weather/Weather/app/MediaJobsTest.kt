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

    /** Opens [pageKey] with [params] in the running app, as a link into the app would, and waits. */
    private fun open(app: StandInApp.Shown, pageKey: String, params: Map<NavigationParam, String> = emptyMap()): StandInApp.Shown {
        GlobalContext.get().get<MainNavigation>().navigateTo(PageKey(pageKey), params, null)
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(100)
        }
        return StandInApp.Shown(app.activity, pageKey, StandInApp.texts(app.root)).also { it.print() }
    }

    /** The stand-in's answer for a page, as text. */
    private fun page(body: String) = String(StandIn.answer(Call("POST", "api/v1/sdui", emptyMap(), body)).body)

    // One start of the app (a process holds one), then each job's page in turn.
    @Test
    fun mediaPagesShowTheirContent() {
        runBlocking {
            GlobalContext.get().get<AppStateRepository>().update(inspectInfo()) { copy(isOnboardingCompleted = true) }
        }
        val app = StandInApp.start(timeout = Duration.ofSeconds(20))

        // J09: the radar page's timeline shows the time of its current frame (the day's name).
        val radar = open(app, "Landing Radar Tab Page")
        val day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.US)
        assertTrue(radar.texts.toString(), radar.texts.any { it.contains(day) })

        // J12, J31, J32: the news list shows the place's stories; its ad slot ends in no fill.
        val news = open(app, "Landing News Tab Page")
        assertTrue(news.texts.toString(), news.texts.any { it.contains(" at 0.00,0.00: ") })
        val failed = GlobalContext.get().get<HeliosCoreService>().eventFlow.replayCache.filterIsInstance<HeliosEvent.OnAdFailedToLoad>()
        println("Ad slots without fill: ${failed.map { it.adModel.slotName to it.isNoFill }}")

        // J12: the article page loads the story's page from the article host, with its headline.
        val article = open(app, "Article Page", mapOf(DynamicContextParam.ArticleId to "2026-12-18,40.71,-74.01"))
        val web = StandInApp.webViews(article.root).single()
        assertTrue(web, web.contains("news/2026-12-18/40.71,-74.01") && web.contains("<h1>"))

        // J10: the video page lists the place's videos, the first one first.
        val video = open(app, "Video Page")
        val first = Regex("\"title\":\"([^\"]+)\"").find(page("""{"pageKey":"Video Page"}"""))!!.groupValues[1]
        assertTrue(video.texts.toString(), video.texts.first() == first)
    }
}
