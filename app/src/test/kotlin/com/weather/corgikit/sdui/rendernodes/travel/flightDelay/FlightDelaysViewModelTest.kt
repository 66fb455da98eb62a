package com.weather.corgikit.sdui.rendernodes.travel.flightDelay

import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.TestAppStateRepository
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.rendernodes.travel.data.TravelRepository
import com.weather.corgikit.sdui.rendernodes.travel.data.TripCardType
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** J28 travel: a tracked airport's delay card starts out with the airport codes it was opened with. */
class FlightDelaysViewModelTest {

    @After
    fun tearDown() {
        NavigationParameters.clear()
        Dispatchers.resetMain()
    }

    @Test
    fun aTrackedAirportStartsWithItsCodes() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        NavigationParameters.set(mapOf(LocalNavigationParam.SelectedAirportIataCode to "JFK", LocalNavigationParam.SelectedAirportIcaoCode to "KJFK"))
        val travel = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TravelRepository::class.java)) { _, m, _ -> error(m.name) } as TravelRepository
        val viewModel = FlightDelaysViewModel(
            ViewDataProvider(Logger()), travel, TestAppStateRepository(), Logger(), FlightDelaysData("delays", TripCardType.TRACKED_AIRPORT),
        )

        assertEquals("JFK", viewModel.getUiState().value.iataCode)
    }
}
