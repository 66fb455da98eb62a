package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J19 places: a search by name through the location API, and adding a place found, from the app's start. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class PlacesFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /**
     * Typing a name lists the places of the location API that match it; picking one is printed with
     * the viewed place (README: that it becomes the viewed place is not shown yet).
     */
    @Test
    fun aSearchListsTheMatchingPlaces() {
        var shown = StandInApp.start(FromStart.link("Places Page"), listOf("Search for a place=Den"))
        shown.print()
        assertTrue(shown.texts.toString(), "Denver" in shown.texts && "Colorado, United States" in shown.texts)
        shown = StandInApp.tapThrough(shown, listOf("Denver"))
        shown.print()
        println("Viewed: ${FromStart.appState().viewedLocation}")
    }
}
