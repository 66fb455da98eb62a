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

/** J22/J23 accounts: sign up, then sign in with the same email, from the app's start against the stand-in. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class AccountFromStartTest {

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

    /**
     * Signing up from the profile page shows the account with its name; signing in again with that
     * email (after switching accounts) fails with a wrong password, then shows the account.
     */
    @Test
    fun signUpThenSignInWithTheSameEmail() {
        var shown = StandInApp.start(FromStart.link("Profile Page"), listOf("Create an account"))
        shown.print()
        shown = StandInApp.tapThrough(shown, listOf("First name=Ann", "Email=ann@example.com", "Password=Secret123!", "Create account"))
        shown.print()
        assertTrue(shown.texts.toString(), "Ann" in shown.texts)
        shown = StandInApp.tapThrough(shown, listOf("Ann", "Switch accounts"))
        shown.print()
        shown = StandInApp.tapThrough(shown, listOf("Email=ann@example.com", "Password=Wrong123!", "Sign in"))
        shown.print()
        assertTrue(shown.texts.toString(), "The email or password is not correct" in shown.texts)
        shown = StandInApp.tapThrough(shown, listOf("Password=Secret123!", "Sign in"))
        shown.print()
        assertTrue(shown.texts.toString(), "Ann" in shown.texts)
    }
}
