package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config

/** J19 location search and saved places, from the app's start against the stand-in (its location search). */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class PlaceSearchFromStartTest {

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

    /** A search for a place name lists the matching places, and choosing one makes it the viewed place. */
    @Test
    fun aPlaceFoundBySearchBecomesTheViewedPlace() {
        val found = StandInApp.start(FromStart.link("Profile Page"), listOf("Places", "Search for a place=Bost"))
        found.print()
        assertTrue(found.texts.toString(), found.texts.any { it.startsWith("Boston") })

        val chosen = StandInApp.tapThrough(found, listOf("Boston"))
        chosen.print()
        assertEquals("Boston", FromStart.appState().viewedLocation?.city)
    }
}
