package com.weather.Weather.view

import android.widget.FrameLayout
import android.widget.TextView
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.TestAppStateRepository
import com.weather.util.app.AbstractTwcApplication
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * L02 gen-2 main screen (activity.WeatherController): the action bar's location list shows find me,
 * the saved places in their order, then "Manage Locations..." (the row whose id is count + 1, which
 * opens the locations editor).
 */
@RunWith(RobolectricTestRunner::class)
class WeatherLocationListAdapterTest {
    private fun place(id: String, name: String) = AppState.Location(placeId = id, locId = null, address = null,
        city = name, lat = 0.0, lng = 0.0, latLng = "0.0,0.0", adminDistrict = null, country = "France",
        displayName = name, creationTime = 0)

    @Before
    fun setUp() {
        AbstractTwcApplication.setRootContext(RuntimeEnvironment.getApplication())
        val appState = TestAppStateRepository(MutableStateFlow(AppState(
            savedLocations = persistentListOf(place("paris", "Paris"), place("lyon", "Lyon")))))
        startKoin { modules(module { single<AppStateRepository> { appState } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun rowsAreFindMeThePlacesAndManageLocations() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = WeatherLocationListAdapter(context)
        try {
            assertEquals(4, adapter.count)
            assertEquals(listOf("Find me", "Paris", "Lyon", "Manage Locations..."), (0 until 4).map { adapter.getItem(it) })
            assertEquals(3L, adapter.getItemId(3))
            assertEquals("Lyon", (adapter.getView(2, null, FrameLayout(context)) as TextView).text.toString())
        } finally {
            adapter.unregister()
        }
    }
}
