package com.weather.Weather.view

import android.widget.FrameLayout
import android.widget.TextView
import com.weather.Weather.GenTwoKoin
import com.weather.corgikit.context.AppState
import kotlinx.collections.immutable.persistentListOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * L02 gen-2 main screen (activity.WeatherController): the action bar's location list shows find me,
 * the saved places in their order, then "Manage Locations..." (the row whose id is count + 1, which
 * opens the locations editor).
 */
@RunWith(RobolectricTestRunner::class)
class WeatherLocationListAdapterTest {
    @Before
    fun setUp() {
        GenTwoKoin.start(AppState(
            savedLocations = persistentListOf(GenTwoKoin.place("paris", "Paris"), GenTwoKoin.place("lyon", "Lyon"))))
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
