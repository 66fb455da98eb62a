package com.weather.Weather.activity

import android.support.v4.view.ViewPager
import com.weather.Weather.GenTwoKoin
import com.weather.Weather.R
import com.weather.Weather.startup.StartupActivity
import com.weather.corgikit.context.AppState
import kotlinx.collections.immutable.persistentListOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * L02 gen-2 main screen: with no saved place and find me off, WeatherController builds no tabs: it
 * hands on to the first-run screen (StartupActivity) and finishes; with a saved place it shows the
 * four tabs (Maps, Now, Video, Forecast).
 */
@RunWith(RobolectricTestRunner::class)
class WeatherControllerTest {

    private val paris = GenTwoKoin.place("paris", "Paris", 48.86, 2.35)

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun withoutPlacesHandsOnToTheStartupScreen() {
        GenTwoKoin.start(AppState())
        val activity = Robolectric.buildActivity(WeatherController::class.java).create().get()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StartupActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withAPlaceShowsTheFourTabs() {
        GenTwoKoin.start(AppState(savedLocations = persistentListOf(paris)))
        val activity = Robolectric.buildActivity(WeatherController::class.java).setup().get()

        assertFalse(activity.isFinishing)
        val tabs = (activity.findViewById(R.id.pager) as ViewPager).adapter!!
        assertEquals(4, tabs.count)
        assertEquals(listOf("MAPS", "NOW", "VIDEO", "FORECAST"), (0 until 4).map { tabs.getPageTitle(it).toString() })
    }
}
