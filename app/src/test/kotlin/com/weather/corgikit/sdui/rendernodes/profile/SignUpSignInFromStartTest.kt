package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config

/** J22 sign-up and sign-in, from the app's start against the stand-in (its UPSx profile service). */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class SignUpSignInFromStartTest {

    @Before
    fun setUp() {
        Thread.setDefaultUncaughtExceptionHandler { _, error -> error.printStackTrace() }
        FromStart.pastOnboarding()
    }

    @After
    fun tearDown() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** Signing up, then signing in with the same email, shows the account with its name; a wrong password shows its error. */
    @Test
    fun signUpThenSignInShowsTheAccountWithItsName() {
        val email = "ada.${System.nanoTime()}@example.com"
        val signedUp = StandInApp.start(
            FromStart.link("Profile Page"),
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
}
