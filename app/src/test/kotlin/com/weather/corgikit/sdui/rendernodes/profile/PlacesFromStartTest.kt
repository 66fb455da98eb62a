package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/** J19 places: a search by name through the location API, adding a place found and removing it, from the app's start. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class PlacesFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /**
     * The page's `Add a place` modal searches in the places context: its pick saves the place, whose
     * card then shows its weather. Typing
     * a name in the page's own field lists the places of the location API that match it; picking one
     * makes it the viewed place and shows the page's list again.
     */
    @Test
    fun aPlaceFoundAndAddedBecomesTheViewedPlace() {
        var shown = FromStart.open(FromStart.link("Places Page"), listOf("Add a place", "Search for a place=Den", "Denver"))
        FromStart.idleUntil { FromStart.appState().savedLocations.isNotEmpty() }
        assertEquals(listOf("Denver"), FromStart.appState().savedLocations.map { it.city })
        // The page asks again with the saved geocodes: Denver's card under My places shows its weather.
        val degrees = Regex("-?\\d+°")
        fun denverCard() = StandInApp.texts(shown.root).let { it.getOrNull(it.indexOf("Colorado") + 1) }
        FromStart.idleUntil { denverCard()?.matches(degrees) == true }
        assertTrue(StandInApp.texts(shown.root).toString(), denverCard()?.matches(degrees) == true)
        shown = StandInApp.tapThrough(shown, listOf("Search for a place=Den"))
        shown.print()
        assertTrue(shown.texts.toString(), "Denver" in shown.texts && shown.texts.any { it.startsWith("Colorado") })
        // A place not saved ("Sweden" reads "den"; a saved one's pick leaves the search open).
        shown = StandInApp.tapThrough(shown, listOf("Stockholm"), Duration.ofSeconds(5))
        FromStart.idleUntil { FromStart.appState().viewedLocation != null }
        val viewed = FromStart.appState().viewedLocation
        println("Viewed: $viewed")
        assertEquals("Stockholm", viewed?.city)
        // The pick ends the search: the page's list is back (and takes taps).
        assertTrue(StandInApp.texts(shown.root).toString(), "Manage alerts for your places" in StandInApp.texts(shown.root))
        // The place's pen renames it: the page's row reads the nickname.
        shown = StandInApp.tapThrough(shown, listOf("Edit", "place_edit_pen", "placeNameInput=Home", "Save"))
        fun renamed() = StandInApp.texts(shown.root).zipWithNext().any { it.first == "Home" && "Colorado" in it.second }
        FromStart.idleUntil { renamed() }
        assertTrue(StandInApp.texts(shown.root).toString(), renamed())
        // The page's Edit opens the Edit places modal: the place's delete button (found by its icon's tag) removes it.
        StandInApp.tapThrough(shown, listOf("Edit", "place_edit_delete"))
        FromStart.idleUntil { FromStart.appState().savedLocations.isEmpty() }
        assertEquals(emptyList<Any>(), FromStart.appState().savedLocations)
    }
}
