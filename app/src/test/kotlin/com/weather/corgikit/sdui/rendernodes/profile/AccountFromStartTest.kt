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
     * Signing up shows the account page with its name; after logging out, signing in with that email
     * and a wrong password shows the error, and with its password shows the account page again.
     * Each page is opened by its link, as the README lists it.
     */
    @Test
    fun signUpThenSignInWithTheSameEmail() {
        var shown = StandInApp.start(
            FromStart.link("Profile Sign Up Page"),
            listOf("First name=Ann", "Email=ann@example.com", "Password=Secret123!", "Create account"),
        )
        shown.print()
        shown = StandInApp.start(FromStart.link("Profile Account Page"))
        shown.print()
        assertTrue(shown.texts.toString(), shown.texts.any { "Ann" in it })
        StandInApp.tapThrough(shown, listOf("Log out")).print()
        shown = StandInApp.start(FromStart.link("Profile Login Page"), listOf("Email=ann@example.com", "Password=Wrong123!", "Sign in"))
        shown.print()
        assertTrue(shown.texts.toString(), "The email or password is not correct" in shown.texts)
        StandInApp.tapThrough(shown, listOf("Password=Secret123!", "Sign in")).print()
        shown = StandInApp.start(FromStart.link("Profile Account Page"))
        shown.print()
        assertTrue(shown.texts.toString(), shown.texts.any { "Ann" in it })
    }
}
