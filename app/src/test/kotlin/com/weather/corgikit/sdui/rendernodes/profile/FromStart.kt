package com.weather.corgikit.sdui.rendernodes.profile

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import com.weather.Weather.app.StandInApp
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.navigation.MainNavigation
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.concurrent.thread

/**
 * What the tests of the account, places, settings, premium and alert jobs share: a user past
 * onboarding, the link that opens a page (as the README lists it) and the app state.
 * The app is started once per test class (Koin is the process's own).
 */
object FromStart {

    /** Marks onboarding done, as a user who went through it, before the activity starts. */
    fun pastOnboarding() {
        var done = false
        thread {
            val repository = GlobalContext.get().get<AppStateRepository>()
            runBlocking { repository.awaitActivation(); repository.update(inspectInfo()) { copy(isOnboardingCompleted = true) } }
            done = true
        }
        val end = System.nanoTime() + Duration.ofSeconds(60).toNanos()
        while (!done && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
    }

    fun link(pageKey: String): String = "https://forecast.example/?pageKey=" + Uri.encode(pageKey)

    /**
     * Opens [link]: the app's start by the link when [on] is null (as the start command's
     * -Dstart.link), else in the running app, as Android hands a link to the running activity; waits
     * for its page to hold still, then taps [taps] in turn.
     */
    fun open(link: String, taps: List<String> = emptyList(), on: StandInApp.Shown? = null): StandInApp.Shown {
        if (on == null) return StandInApp.start(link, taps)
        val activity = on.activity
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        val key = Uri.parse(link).getQueryParameter("pageKey")
        idleUntil(90) { pageKey() == key }
        return StandInApp.tapThrough(StandInApp.Shown(activity, pageKey(), StandInApp.waitForPage(activity, emptyList(), Duration.ofSeconds(90))), taps)
    }

    /** J22 from the start: a new user signs up on the sign-up page (link, fields, button); waits until the profile service has registered the account. */
    fun signUp(): StandInApp.Shown =
        open(link("Profile Sign Up Page"), listOf("First name=Ann", "Email=ann@example.com", "Password=Secret123!", "Create account"))
            .also { idleUntil { appState().upsxIsRegistered == true } }

    /** Runs the main looper while real threads answer, until [done] holds or [seconds] pass (the app's main-thread work goes on only while it runs). */
    fun idleUntil(seconds: Long = 30, done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (!done() && System.nanoTime() < end) {
            StandInApp.idle(Duration.ofMillis(250))
            Thread.sleep(50)
        }
    }

    private fun pageKey(): String? = runCatching { GlobalContext.get().get<MainNavigation>().currentPageKey() }.getOrNull()

    fun appState(): AppState = GlobalContext.get().get<AppStateRepository>().snapshot()
}
