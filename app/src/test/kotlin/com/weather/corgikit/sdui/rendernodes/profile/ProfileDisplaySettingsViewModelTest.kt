package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.TestAppStateRepository
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UpdateSubscriptionPreferencesPayload
import com.weather.upsx.model.UserPreferences
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** J24 settings: a unit choice goes to app state and, with the device language and time zone, to UPSx; without an endpoint id only app state changes. */
@RunWith(RobolectricTestRunner::class)
class ProfileDisplaySettingsViewModelTest {

    private val state = MutableStateFlow(AppState(deviceLanguage = "de-DE", upsxUnitsPreference = "e"))
    private val sent = mutableListOf<UpdateSubscriptionPreferencesPayload>()

    private fun viewModel(endpointId: String?): ProfileDisplaySettingsViewModel {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val upsx = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UpsxLib::class.java)) { _, m, args ->
            // suspend members returning Result carry a mangled suffix and answer the unboxed value
            when (m.name.substringBefore('-')) {
                "getEndpointId" -> endpointId
                "updateSubscriptionsPreferences" -> Unit.also { sent += args[0] as UpdateSubscriptionPreferencesPayload }
                else -> error(m.name)
            }
        } as UpsxLib
        val appState = TestAppStateRepository(state)
        startKoin { modules(module { single { upsx }; single { Logger() } }) }
        return ProfileDisplaySettingsViewModel(appState)
    }

    @After
    fun tearDown() {
        stopKoin()
        Dispatchers.resetMain()
    }

    @Test
    fun unitChoiceGoesToAppStateAndUpsx() {
        val viewModel = viewModel(endpointId = "endpoint-1")
        viewModel.setUnits("Metric")
        assertEquals("m", state.value.upsxUnitsPreference)
        assertEquals(AppState.UnitSystem.Metric, viewModel.state.value.units)
        val expected = UpdateSubscriptionPreferencesPayload("endpoint-1", UserPreferences.Units.Metric.alertsId, "de-DE", TimeZone.getDefault().id)
        assertEquals(listOf(expected), sent)
    }

    @Test
    fun withoutEndpointIdOnlyAppStateChanges() {
        viewModel(endpointId = null).setUnits("h")
        assertEquals("h", state.value.upsxUnitsPreference)
        assertEquals(emptyList<UpdateSubscriptionPreferencesPayload>(), sent)
    }
}
