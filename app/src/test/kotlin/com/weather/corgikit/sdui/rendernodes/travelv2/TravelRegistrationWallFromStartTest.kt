package com.weather.corgikit.sdui.rendernodes.travelv2

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.sdui.rendernodes.profile.FromStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * J22/J28 from the start: the travel registration wall. A user who is not registered taps the You
 * tab's add-flight button: the wall opens the served sign-in action (the login page), the user goes
 * on to its sign-up and creates an account, and the held tap resumes: the add-flight sheet opens.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TravelRegistrationWallFromStartTest {

    @Test
    fun addFlightWalledUntilSignUpThenItsSheetOpens() {
        FromStart.pastOnboarding()
        var shown = FromStart.open(FromStart.link("Landing You Hub Tab Page"), listOf("TravelHub:trips"))
        // The tab's empty state shows once the screen is drawn.
        shown.screenshot(File("target/trips-tab.png"))
        shown = StandInApp.tapThrough(shown, listOf("TravelHub:emptyFlightAddFlight"))
        assertTrue(shown.texts.toString(), "Welcome back" in shown.texts && "Input your flight details" !in shown.texts)

        shown = StandInApp.tapThrough(
            shown,
            listOf("Create an account", "First name=Ann", "Email=ann@example.com", "Password=Secret123!", "Create account"),
        )
        assertTrue(shown.texts.toString(), "Input your flight details" in shown.texts)
    }
}
