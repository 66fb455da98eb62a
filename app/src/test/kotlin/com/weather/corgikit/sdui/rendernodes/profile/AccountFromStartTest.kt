package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.ui.impl.onboarding.passwordBlurError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J22/J23 accounts: sign up, from the app's start against the stand-in; the sign-up form refuses a password shorter than eight characters. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class AccountFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /**
     * Signing up, editing the name, gender and password, logging out and signing in again with the
     * new password shows the account page with the new name and gender; a wrong password shows the
     * login page's error, and its `Forgot password?` opens a password reset for the email that shows
     * its confirmation (each page opened by its link, as the README lists it).
     */
    @Test
    fun signUpThenSignInShowsTheAccount() {
        // The sign-up form refuses a password shorter than eight characters.
        assertEquals("Profile:invalidPasswordTryAgin", passwordBlurError("Ab1!xyz", "Profile:passwordEmpty"))
        assertNull(passwordBlurError("Secret123!", "Profile:passwordEmpty"))
        var shown = FromStart.signUp()
        shown.print()
        // J23: the account page's rows edit the name, the gender and the password, each kept by the profile service.
        shown = FromStart.open(FromStart.link("Profile Account Page"), listOf("Ann", "Your first name=Bea", "Save"), on = shown)
        shown.print()
        shown = StandInApp.tapThrough(shown, listOf("Profile:genderText", "Female", "Save"))
        shown.print()
        shown = StandInApp.tapThrough(
            shown,
            listOf("Profile:passwordText", "Current password=Secret123!", "Next", "Your new password=Secret456!", "Confirm new password=Secret456!", "Save"),
        )
        shown.print()
        shown = StandInApp.tapThrough(shown, listOf("Log out"))
        shown = FromStart.open(
            FromStart.link("Profile Login Page"),
            listOf("Email=ann@example.com", "Password=Secret456!", "Sign in"),
            on = shown,
        )
        shown.print()
        FromStart.idleUntil { FromStart.appState().upsxIsRegistered == true }
        assertTrue("signed in again", FromStart.appState().upsxIsRegistered == true)
        shown = FromStart.open(FromStart.link("Profile Account Page"), on = shown)
        shown.print()
        assertTrue(shown.texts.toString(), "Bea" in shown.texts && "Female" in shown.texts && "ann@example.com" in shown.texts)
        shown = StandInApp.tapThrough(shown, listOf("Log out"))
        shown = FromStart.open(
            FromStart.link("Profile Login Page"),
            listOf("Email=ann@example.com", "Password=Wrong123!", "Sign in"),
            on = shown,
        )
        shown.print()
        assertTrue(shown.texts.toString(), "The email or password is not correct" in shown.texts)
        // J22: the login's link opens the reset; the profile service takes the registered email, the page confirms it.
        shown = StandInApp.tapThrough(shown, listOf("Forgot password?", "Email=ann@example.com", "Send link"))
        shown.print()
        assertTrue(shown.texts.toString(), "Check your email" in shown.texts)
    }
}
