package com.weather.Weather.app

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.ui.PlayerView
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaConfig
import com.weather.corgikit.sdui.rendernodes.taboola.TaboolaRepository
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.standin.StandIn
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The media jobs (JOBS.md J09, J10, J11, J12) and the ads on their pages (J31, J32) against the stand-in of the app's servers: the app
 * starts as the start command starts it (StandInApplication), with onboarding finished (the app
 * state's flag, as its last step sets it), and opens the job's deep link.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class, shadows = [WebViewPackage::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaJobsTest {

    /** Opens [pageKey] with [params] in the running app, as a link into the app would, and waits. */
    private fun open(app: StandInApp.Shown, pageKey: String, params: Map<NavigationParam, String> = emptyMap()): StandInApp.Shown {
        GlobalContext.get().get<MainNavigation>().navigateTo(PageKey(pageKey), params, null)
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (System.nanoTime() < end) {
            StandInApp.idle(Duration.ofMillis(250)) // not idleFor: the error page's refresh icon turns for good
            Thread.sleep(100)
        }
        return StandInApp.Shown(app.activity, pageKey, StandInApp.texts(app.root)).also { it.print() }
    }

    /** Whether a shown node carries the test tag [tag]. */
    private fun tagged(view: View, tag: String): Boolean = when {
        view is RootForTest -> generateSequence(listOf(view.semanticsOwner.rootSemanticsNode)) { l -> l.flatMap { it.children }.ifEmpty { null } }
            .flatten().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        view is ViewGroup -> (0 until view.childCount).any { tagged(view.getChildAt(it), tag) }
        else -> false
    }

    /** The ad tags of the items in each shown player's playlist (their pre-roll requests). */
    private fun adTags(view: View): List<String> = when {
        view is PlayerView -> view.player?.let { p -> (0 until p.mediaItemCount).mapNotNull { p.getMediaItemAt(it).localConfiguration?.adsConfiguration?.adTagUri?.toString() } }.orEmpty()
        view is ViewGroup -> (0 until view.childCount).flatMap { adTags(view.getChildAt(it)) }
        else -> emptyList()
    }

    // One start of the app (a process holds one), then each job's page in turn.
    @Test
    fun mediaPagesShowTheirContent() {
        runBlocking {
            GlobalContext.get().get<AppStateRepository>().update(inspectInfo()) { copy(isOnboardingCompleted = true) }
        }
        val app = StandInApp.start(timeout = Duration.ofSeconds(20))

        // J09's error path: the server refuses the radar page: the page shows the error module (its text and refresh button).
        System.setProperty("standin.fail", "Landing Radar Tab Page")
        val refused = open(app, "Landing Radar Tab Page")
        System.clearProperty("standin.fail")
        assertTrue(refused.texts.toString(), "Network error. Try again." in refused.texts && tagged(refused.root, "refreshButton"))

        // J31: the user leaves the app and comes back: its subscription check (start of the app's foreground)
        // runs again with the served flags known (they arrive after the first one): the device confirms no entitlement.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).apply { handleLifecycleEvent(Lifecycle.Event.ON_STOP); handleLifecycleEvent(Lifecycle.Event.ON_RESUME) }

        // J12: the news page shows the place's stories and their list.
        val heard = java.util.concurrent.CopyOnWriteArrayList<HeliosEvent>()
        val listening = CoroutineScope(Dispatchers.Default).launch { GlobalContext.get().get<HeliosCoreService>().eventFlow.collect { heard += it } }
        val news = open(app, "Landing News Tab Page")
        listening.cancel()
        assertTrue(news.texts.toString(), news.texts.any { it.contains(" at 0.00,0.00: ") })
        // J31: the ads start-up has set up the ad core from the served ads config.
        assertTrue(GlobalContext.get().get<HeliosCoreService>().isHeliosInitializedFlow.value)
        // J31: the feed slot (the device unpaid: no entitlements) asked for its ad and heard no fill.
        val noFill = heard.filterIsInstance<HeliosEvent.OnAdFailedToLoad>().filter { it.isNoFill }.map { it.adModel.slotName }
        assertTrue(heard.map { it.name }.toString(), "weather.news.feed1" in noFill)
        // J32: the sponsored feed's unit asked for content and took its empty path (the stand-in has none).
        val feed = GlobalContext.get().get<TaboolaRepository>()[TaboolaConfig("thumbs-feed-01", "Feed", "news", "home", "feed"), "newsTaboola"]
        assertEquals(false, feed?.fetchStatus)

        // J09: the radar page (fetched again, the refusal was not kept) shows its timeline, the time of its current frame (the day's name).
        val radar = open(app, "Landing Radar Tab Page")
        val day = java.time.LocalDate.now(java.time.ZoneOffset.UTC).dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.US)
        assertTrue(radar.texts.toString(), radar.texts.any { it.contains(day) })
        // J09: the map's floating toggle of the served add-on (lightning) and the legend of the radar overlay.
        assertTrue(radar.texts.toString(), "Radar:lightning" in radar.texts)
        assertTrue(tagged(radar.root, "collapsibleRadarLegend"))

        // J12's error path: an article id that names no story: the page shows its error state, no article.
        val missing = open(app, "Article Page", mapOf(DynamicContextParam.ArticleId to "no-such-story"))
        assertEquals("Article Page", GlobalContext.get().get<MainNavigation>().currentPageKey())
        assertEquals(emptyList<String>(), StandInApp.webViews(missing.root))

        // J10: the video page's list, its first video loaded into the player.
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC)
        val video = open(app, "Video Page")
        assertTrue(video.texts.toString(), "Top Stories" in video.texts)
        assertEquals(listOf("${StandIn.start()}media/$today/0.00,0.00.wav"), StandInApp.players(video.root))
        // J10/J31: its pre-roll was asked for the config's video slot (no fill), and the content plays.
        val preRoll = adTags(video.root)
        println("Pre-roll: $preRoll")
        assertTrue(preRoll.toString(), preRoll.any { "iu=%2Fstandin%2F" in it && "%2Fweather%2Fvideo&" in it })

        // J11: the stories page plays its first story.
        val stories = open(app, "Vertical Video Page")
        assertEquals(listOf("${StandIn.start()}media/$today/0.00,0.00.wav"), StandInApp.players(stories.root))

        // J12: an article's page, headline and body, from the article host.
        val article = StandInApp.webViews(open(app, "Article Page", mapOf(DynamicContextParam.ArticleId to "$today,40.71,-74.01")).root)
        assertTrue(article.toString(), article.any { "<h1>" in it && " at 40.71,-74.01: " in it && "<p>" in it })
    }
}
