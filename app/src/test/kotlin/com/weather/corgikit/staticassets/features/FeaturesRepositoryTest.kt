package com.weather.corgikit.staticassets.features

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.TestAppStateRepository
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.TestDeferredValueWithDefault
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** J03 remote configuration: the features' context gives the current place's district and the viewed place's district each their own. */
class FeaturesRepositoryTest {

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) } as T

    @Test
    fun theCurrentAndViewedDistrictsAreEachTheirPlaces() {
        fun place(code: String) = AppState.Location(
            placeId = code, locId = null, address = null, city = null, lat = 0.0, lng = 0.0, latLng = "0,0",
            adminDistrict = null, country = null, adminDistrictCode = code, displayName = null, creationTime = 1L,
        )
        val appState = TestAppStateRepository(MutableStateFlow(AppState(currentLocation = place("GA"), viewedLocation = place("CO"))))
        val assets = object : StaticAssetsRepository by unused<StaticAssetsRepository>() {
            override val all = MutableStateFlow<List<Feature<out Feature.ConfigData>>?>(emptyList())
        }
        val diagnostics = object : DiagnosticsRepository by unused<DiagnosticsRepository>() { override fun flow() = flowOf(Diagnostics()) }
        val dispatchers = object : AppDispatchers {
            override val io = Dispatchers.Unconfined
            override val default = Dispatchers.Unconfined
            override val main = Dispatchers.Unconfined
            override val unconfined = Dispatchers.Unconfined
        }
        val features = FeaturesRepository(
            assets, diagnostics, ContextDataRepository(), appState, unused(), dispatchers,
            TestDeferredValueWithDefault(CoroutineScope(Dispatchers.Unconfined), Host.HostData(Host.Env.Prod, "https://example.invalid")), Logger(),
        )

        val filter = runBlocking { features.featureContextFilter.first { it.values.isNotEmpty() } }
        assertEquals("CO" to "GA", filter.viewedLocationAdminDistrictCode to filter.currentLocationAdminDistrictCode)
    }
}
