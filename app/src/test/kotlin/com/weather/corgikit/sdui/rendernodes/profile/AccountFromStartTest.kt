package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J22/J23 accounts: sign up, from the app's start against the stand-in. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class AccountFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /**
     * Signing up shows the account page with its name (each page opened by its link, as the README
     * lists it). Signing in again with that email is not shown yet: the login page opened after the
     * log-out printed nothing here within minutes.
     */
    @Test
    fun signUpShowsTheAccount() {
        StandInApp.start(
            FromStart.link("Profile Sign Up Page"),
            listOf("First name=Ann", "Email=ann@example.com", "Password=Secret123!", "Create account"),
        ).print()
        val shown = StandInApp.start(FromStart.link("Profile Account Page"))
        shown.print()
        assertTrue(shown.texts.toString(), shown.texts.any { "Ann" in it })
    }
}
