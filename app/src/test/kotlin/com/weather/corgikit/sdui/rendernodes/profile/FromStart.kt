package com.weather.corgikit.sdui.rendernodes.profile

import android.net.Uri
import android.os.Looper
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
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

    fun appState(): AppState = GlobalContext.get().get<AppStateRepository>().snapshot()
}
