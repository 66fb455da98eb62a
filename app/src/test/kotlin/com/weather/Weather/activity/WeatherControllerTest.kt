package com.weather.Weather.activity

import android.support.v4.view.ViewPager
import com.weather.Weather.R
import com.weather.Weather.startup.StartupActivity
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.TestAppStateRepository
import com.weather.util.app.AbstractTwcApplication
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * L02 gen-2 main screen: with no saved place and find me off, WeatherController builds no tabs: it
 * hands on to the first-run screen (StartupActivity) and finishes; with a saved place it shows the
 * four tabs (Maps, Now, Video, Forecast).
 */
@RunWith(RobolectricTestRunner::class)
class WeatherControllerTest {

    private val paris = AppState.Location(placeId = "paris", locId = null, address = null, city = "Paris", lat = 48.86,
        lng = 2.35, latLng = "48.86,2.35", adminDistrict = null, country = "France", displayName = "Paris", creationTime = 0)

    private fun start(state: AppState) {
        AbstractTwcApplication.setRootContext(RuntimeEnvironment.getApplication())
        val appState = TestAppStateRepository(MutableStateFlow(state))
        startKoin { modules(module { single<AppStateRepository> { appState } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun withoutPlacesHandsOnToTheStartupScreen() {
        start(AppState())
        val activity = Robolectric.buildActivity(WeatherController::class.java).create().get()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StartupActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withAPlaceShowsTheFourTabs() {
        start(AppState(savedLocations = persistentListOf(paris)))
        val activity = Robolectric.buildActivity(WeatherController::class.java).setup().get()

        assertFalse(activity.isFinishing)
        val tabs = (activity.findViewById(R.id.pager) as ViewPager).adapter!!
        assertEquals(4, tabs.count)
        assertEquals(listOf("MAPS", "NOW", "VIDEO", "FORECAST"), (0 until 4).map { tabs.getPageTitle(it).toString() })
    }
}
