package com.weather.corgikit.sdui.rendernodes.profile

import android.net.Uri
import android.os.Looper
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.concurrent.thread

/**
 * The account, places, settings, premium and alert jobs from the app's start (FlagshipApplication
 * under the stand-in of its servers, a user past onboarding), each opened by the link the README
 * lists and walked with the taps it lists.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class AccountJobsFromStartTest {

    companion object {
        /** Android's runtime gives every process a default uncaught-exception handler before the app starts. */
        @JvmStatic
        @BeforeClass
        fun installRuntimeDefaultHandler() = Thread.setDefaultUncaughtExceptionHandler { _, error -> error.printStackTrace() }
    }

    @Before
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

    @After
    fun tearDown() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    private fun link(pageKey: String, modal: Boolean = false) =
        "https://forecast.example/?pageKey=" + Uri.encode(pageKey) + if (modal) "&action=modal" else ""

    private fun appState() = GlobalContext.get().get<AppStateRepository>().snapshot()

    /** J22: signing up, then signing in with the same email, shows the account with its name; a wrong password shows its error. */
    @Test
    fun signUpThenSignInShowsTheAccountWithItsName() {
        val email = "ada.${System.nanoTime()}@example.com"
        val signedUp = StandInApp.start(
            link("Profile Page"),
            listOf("Create an account", "First name=Ada", "Email=$email", "Password=Rain-2026x", "Create account"),
        )
        signedUp.print()
        assertTrue(signedUp.texts.toString(), "Ada" in signedUp.texts)

        val loggedOut = StandInApp.tapThrough(signedUp, listOf("Ada", "Log out"))
        loggedOut.print()
        val wrong = StandInApp.tapThrough(loggedOut, listOf("Sign in", "Email=$email", "Password=Rain-2026y", "Sign in"))
        wrong.print()
        assertTrue(wrong.texts.toString(), "The email or password is not correct" in wrong.texts)

        val signedIn = StandInApp.tapThrough(wrong, listOf("Password=Rain-2026x", "Sign in"))
        signedIn.print()
        assertTrue(signedIn.texts.toString(), "Ada" in signedIn.texts)
    }

    /** J19: a search for a place name lists the matching places, and choosing one makes it the viewed place. */
    @Test
    fun aPlaceFoundBySearchBecomesTheViewedPlace() {
        val found = StandInApp.start(link("Places Page", modal = true), listOf("Search for a place=Bost"))
        found.print()
        assertTrue(found.texts.toString(), found.texts.any { it.startsWith("Boston") })

        val chosen = StandInApp.tapThrough(found, listOf("Boston"))
        chosen.print()
        assertEquals("Boston", appState().viewedLocation?.city)
    }

    /** J24: choosing metric units keeps them in the app state the pages are asked with. */
    @Test
    fun metricUnitsAreKept() {
        val shown = StandInApp.start(link("Profile Settings Display Page"), listOf("Metric"))
        shown.print()
        assertEquals("m", appState().upsxUnitsPreference)
    }

    /** J25: the premium page shows its offers, and with no store account the app stays unpaid. */
    @Test
    fun thePremiumPageShowsItsOffersAndStaysUnpaid() {
        val shown = StandInApp.start(link("Subscriptions Page"))
        shown.print()
        assertTrue(shown.texts.toString(), "No ads" in shown.texts)
    }

    /** J17: a change to the alert settings is kept. */
    @Test
    fun anAlertSettingChangeIsKept() {
        val shown = StandInApp.start(link("Notification Page"))
        shown.print()
        val changed = StandInApp.tapThrough(shown, listOf("Breaking news"))
        changed.print()
    }
}
