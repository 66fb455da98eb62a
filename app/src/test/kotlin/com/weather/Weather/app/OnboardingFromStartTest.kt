package com.weather.Weather.app

import com.weather.corgikit.context.AppStateRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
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

    companion object {
        @JvmStatic
        @BeforeClass
        fun runtimeDefaultHandler() = AppStartTest.installRuntimeDefaultHandler()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun onboardingTapsReachTheLandingPage() {
        val shown = StandInApp.start(taps = ONBOARDING_TAPS).also { it.print() }

        val state = GlobalContext.get().get<AppStateRepository>().snapshot()
        assertTrue("onboarding not completed", state.isOnboardingCompleted)
        assertEquals(40.71, state.viewedLocation!!.lat, 0.01)
        assertEquals("Landing Page | V3", shown.pageKey)
    }
}

/** The taps of a new user through onboarding: skip sign-in, use the device's place, allow notifications. */
val ONBOARDING_TAPS = listOf("Onboarding:skipForNow", "Onboarding:useCurrentLocationButton", "Onboarding:continue")
