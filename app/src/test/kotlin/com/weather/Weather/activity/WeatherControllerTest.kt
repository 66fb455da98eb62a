package com.weather.Weather.activity

import com.weather.Weather.startup.StartupActivity
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.TestAppStateRepository
import com.weather.util.app.AbstractTwcApplication
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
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
 * hands on to the first-run screen (StartupActivity) and finishes.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherControllerTest {

    @Before
    fun setUp() {
        AbstractTwcApplication.setRootContext(RuntimeEnvironment.getApplication())
        val appState = TestAppStateRepository(MutableStateFlow(AppState()))
        startKoin { modules(module { single<AppStateRepository> { appState } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun withoutPlacesHandsOnToTheStartupScreen() {
        val activity = Robolectric.buildActivity(WeatherController::class.java).create().get()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StartupActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }
}
