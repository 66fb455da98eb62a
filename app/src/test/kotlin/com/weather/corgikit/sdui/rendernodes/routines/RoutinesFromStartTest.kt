package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.sdui.rendernodes.profile.FromStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/** J27 routines, from the app's start against the stand-in. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class RoutinesFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /** A signed-up user's activity chip on the You tab opens the routine setup page (the README's J27 taps). */
    @Test
    fun activityChipOpensTheRoutineSetup() {
        var shown = FromStart.open(
            FromStart.link("Profile Sign Up Page"),
            listOf("First name=Ann", "Email=ann@example.com", "Password=Secret123!", "Create account"),
        )
        shown = FromStart.open(FromStart.link("Landing You Hub Tab Page"), listOf("Routine:activities", "ActivityHub:running"), on = shown)
        shown.print()
        assertEquals("Routines Setup Page", GlobalContext.get().get<MainNavigation>().currentPageKey())
        assertTrue(shown.texts.toString(), "Routine:newActivity" in shown.texts)
    }
}
