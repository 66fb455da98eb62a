package com.weather.corgikit.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.navigation.MainNavigation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.concurrent.thread

/**
 * J36 deep links, from the app's start (FlagshipApplication under the stand-in, a user past
 * onboarding): a link sent to the running CorgiActivity opens its page at once, both in the
 * foreground (onNewIntent) and from the background (as Android delivers it: onRestart, onStart,
 * then onNewIntent, then onResume).
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class DeepLinkFromStartTest {

    private fun pageKey(): String? = runCatching { GlobalContext.get().get<MainNavigation>().currentPageKey() }.getOrNull()

    private fun idleUntil(seconds: Long = 60, done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
    }

    private fun link(pageKey: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://forecast.example/?pageKey=" + Uri.encode(pageKey)))

    @Test
    fun linksOpenTheirPagesInForegroundAndFromBackground() {
        val app = RuntimeEnvironment.getApplication()
        var onboarded = false
        thread {
            val repository = GlobalContext.get().get<AppStateRepository>()
            runBlocking { repository.awaitActivation(); repository.update(inspectInfo()) { copy(isOnboardingCompleted = true) } }
            onboarded = true
        }
        idleUntil { onboarded }
        val controller = Robolectric.buildActivity(CorgiActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        idleUntil { pageKey() != null }

        controller.newIntent(link("Video Page"))
        idleUntil(10) { pageKey() == "Video Page" }
        assertEquals("Video Page", pageKey())

        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        controller.restart()
        controller.newIntent(link("Places Page"))
        controller.resume()
        idleUntil(10) { pageKey() == "Places Page" }
        assertEquals("Places Page", pageKey())
    }
}
