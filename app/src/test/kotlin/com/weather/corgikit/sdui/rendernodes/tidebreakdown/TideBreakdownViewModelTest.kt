package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import com.weather.corgikit.context.TestAppStateRepository
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** J14 sun & moon: the tide card without current observations shows placeholders for wind, temperature and UV. */
class TideBreakdownViewModelTest {

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun withoutObservationsTheCardShowsPlaceholders() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val resources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResourceProvider::class.java)) { _, m, _ -> error(m.name) } as ResourceProvider
        val ui = TideBreakdownViewModel(ViewDataProvider(Logger()), TestAppStateRepository(), resources, Logger(), GenericIdData("tides")).uiState

        assertEquals(listOf("--", "--", "--", null), listOf(ui.windSpeed.trim(), ui.temperature, ui.uvIndex, ui.tideData))
    }
}
