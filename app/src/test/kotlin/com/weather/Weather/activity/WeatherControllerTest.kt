package com.weather.Weather.activity

import android.os.Looper
import android.support.v4.view.ViewPager
import com.weather.Weather.GenTwoKoin
import com.weather.Weather.R
import com.weather.Weather.startup.StartupActivity
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.TestAppStateRepository
import kotlinx.collections.immutable.persistentListOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * L02 gen-2 main screen: with no saved place and find me off, WeatherController builds no tabs: it
 * hands on to the first-run screen (StartupActivity) and finishes; with a saved place it shows the
 * four tabs (Maps, Now, Video, Forecast), and again when its last place is removed and one added back.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherControllerTest {

    private val paris = GenTwoKoin.place("paris", "Paris", 48.86, 2.35)
    /** The screens shown, paused afterwards so that none still listens for the next test's place changes. */
    private val shown = mutableListOf<ActivityController<WeatherController>>()

    @After
    fun tearDown() {
        shown.forEach { it.pause() }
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
        val activity = Robolectric.buildActivity(WeatherController::class.java).setup().also(shown::add).get()

        assertFalse(activity.isFinishing)
        val tabs = (activity.findViewById(R.id.pager) as ViewPager).adapter!!
        assertEquals(4, tabs.count)
        assertEquals(listOf("MAPS", "NOW", "VIDEO", "FORECAST"), (0 until 4).map { tabs.getPageTitle(it).toString() })
    }

    @Test
    fun lastPlaceRemovedThenOneAddedShowsTheFourTabsAgain() {
        GenTwoKoin.start(AppState(savedLocations = persistentListOf(paris), viewedLocation = paris))
        val activity = Robolectric.buildActivity(WeatherController::class.java).setup().also(shown::add).get()
        val state = (GlobalContext.get().get<AppStateRepository>() as TestAppStateRepository).state

        state.value = AppState() // the place removed: the change of the viewed place is posted on the main thread
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = (activity.findViewById(R.id.pager) as ViewPager).adapter!!
        assertEquals(1, tabs.count)
        state.value = AppState(savedLocations = persistentListOf(paris), viewedLocation = paris)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("MAPS", "NOW", "VIDEO", "FORECAST"), (0 until tabs.count).map { tabs.getPageTitle(it).toString() })
    }
}
