package com.weather.Weather.app

import android.os.Looper
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.navigation.MainNavigation
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J04 onboarding from the app's first start against the stand-in: the user skips sign-in, lets the
 * app use the device's place and allows notifications; the device's place becomes the viewed place
 * and the onboarding hands over to the landing page.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class, shadows = [PlayServicesLocation::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnboardingFromStartTest {

    @Test
    fun onboardingTapsReachTheLandingPage() {
        val shown = startThroughOnboarding().also { it.print() }

        val state = GlobalContext.get().get<AppStateRepository>().snapshot()
        assertTrue("onboarding not completed", state.isOnboardingCompleted)
        assertEquals(40.71, state.viewedLocation!!.lat, 0.01)
        assertEquals("Landing Page | V3", shown.pageKey)
    }
}

/** Starts the app and taps through onboarding as a new user does, then waits for the landing page. */
fun startThroughOnboarding(): StandInApp.Shown {
    val shown = StandInApp.start(taps = ONBOARDING_TAPS)
    val end = System.nanoTime() + Duration.ofSeconds(60).toNanos()
    val navigation = GlobalContext.get().get<MainNavigation>()
    while (navigation.currentPageKey() != "Landing Page | V3" && System.nanoTime() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(100)
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
    return StandInApp.Shown(shown.activity, navigation.currentPageKey(), StandInApp.texts(shown.root))
}

/** The taps of a new user through onboarding: skip sign-in, use the device's place, allow notifications, keep the advertising choice. */
val ONBOARDING_TAPS = listOf("Onboarding:skipForNow", "Onboarding:useCurrentLocationButton", "Onboarding:continue", "Onboarding:continue")
