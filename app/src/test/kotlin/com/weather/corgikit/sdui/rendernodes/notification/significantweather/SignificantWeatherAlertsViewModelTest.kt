package com.weather.corgikit.sdui.rendernodes.notification.significantweather

import com.weather.Weather.GenTwoKoin
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.service.AppsflyerLogger
import com.weather.corgikit.context.TestAppStateRepository
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.viewmodel.NoSduiData
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertSubscriptionResult
import com.weather.upsx.model.AlertType
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J17 notification settings: a significant-weather alert turned on and off again in one visit unsubscribes the subscription it created. */
@RunWith(RobolectricTestRunner::class)
class SignificantWeatherAlertsViewModelTest {

    @Suppress("UNCHECKED_CAST")
    private fun <T> quiet(type: Class<T>) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> null } as T

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun anAlertTurnedOnThenOffUnsubscribesItsNewSubscription() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val unsubscribed = mutableListOf<String>()
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UpsxLib::class.java)) { _, m, _ -> error(m.name) } as UpsxLib
        val upsx = object : UpsxLib by unused {
            override suspend fun subscribeAlerts(alertSubscriptions: List<AlertSubscription>) =
                Result.success(alertSubscriptions.map { AlertSubscriptionResult(it.copy(id = "sub-1"), true, null) })
            override suspend fun unsubscribeAlerts(alertIds: List<String>) = Result.success(Unit).also { unsubscribed += alertIds }
        }
        val strings = RemoteTranslationsProvider(quiet(StaticAssetsRepository::class.java), RuntimeEnvironment.getApplication(), GlobalScope, Logger())
        val viewModel = SignificantWeatherAlertsViewModel(
            NoSduiData, strings, upsx, quiet(AnalyticsLogger::class.java), quiet(AppsflyerLogger::class.java), Logger(), TestAppStateRepository(),
        )
        viewModel.setLocation(GenTwoKoin.place("paris", "Paris", 48.86, 2.35))
        viewModel.setState { it.copy(uiAlerts = listOf(UIAlert("", AlertType.HEAVY_RAIN, "Heavy rain"))) }

        viewModel.updateAlertType(viewModel.state.value.uiAlerts.single(), true)
        viewModel.updateAlertType(viewModel.state.value.uiAlerts.single(), false)

        assertEquals(listOf("sub-1"), unsubscribed)
    }
}
