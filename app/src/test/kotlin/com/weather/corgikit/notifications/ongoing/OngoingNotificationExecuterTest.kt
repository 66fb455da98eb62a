package com.weather.corgikit.notifications.ongoing

import android.app.Notification
import android.app.NotificationManager
import android.widget.FrameLayout
import android.widget.TextView
import com.squareup.moshi.Moshi
import com.weather.Weather.startup.workers.OngoingPeriodicRefreshWorker
import com.weather.Weather.utils.AppResourceProvider
import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.corgikit.DateISO8601Adapter
import com.weather.corgikit.R
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.TestAppStateRepository
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.notifications.ChannelInfo
import com.weather.corgikit.resources.AppWeatherIconResourceProvider
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.viewdata.CurrentObservationsInstanceData
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsRepository
import com.weather.corgikit.staticassets.features.rollout.RolloutModel
import com.weather.corgikit.staticassets.features.rollout.RolloutRepository
import com.weather.corgikit.view.CorgiActivity
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.DeferredValue
import com.weather.util.coroutines.DeferredValueWithDefault
import com.weather.util.logging.Logger
import java.io.IOException
import java.lang.reflect.Proxy
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J18 ongoing notification: the periodic refresh has the executer fetch the chosen place's current
 * observations (the SDUI repository path, the flags' default) and post the ongoing notification on
 * its channel: the place, "temperature condition" and the cloud phrase in its layout, opening
 * CorgiActivity.
 */
@RunWith(RobolectricTestRunner::class)
class OngoingNotificationExecuterTest {

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> error(m.name) } as T

    @Test
    fun periodicRefreshPostsTheOngoingTemperature() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val home = AppState.Location(
            nickname = "Home", placeId = "atl", locId = null, address = null, city = "Atlanta", lat = 33.75, lng = -84.39,
            latLng = "33.75,-84.39", adminDistrict = null, country = null, displayName = "Atlanta, GA", creationTime = 1L,
        )
        val state = MutableStateFlow(AppState(ongoingNotificationData = AppState.OngoingNotificationData(location = home, isEnabled = true)))
        val appState = TestAppStateRepository(state)
        val assets = object : StaticAssetsRepository by unused<StaticAssetsRepository>() {
            override val translations = MutableStateFlow(mapOf("ok" to "OK"))
        }
        val observations = Moshi.Builder().add(DateISO8601Adapter()).build().adapter(CurrentObservationsInstanceData::class.java)
            .fromJson("""{"temperature": 72, "wxPhraseLong": "Sunny", "cloudCoverPhrase": "Fair", "iconCode": 32}""")!!
        val requests = mutableListOf<Any?>()
        val sdui = object : SduiRepository by unused<SduiRepository>() {
            @Suppress("UNCHECKED_CAST")
            override suspend fun <V : ViewData> getViewData(
                clazz: KClass<V>, viewDataParams: Map<ViewDataParam, Any?>, cacheConfig: SduiRepository.CacheConfig,
                networkTimeoutMs: Long, enforceNetworkConnectivity: Boolean,
            ): Result<V> {
                requests += viewDataParams[ViewDataParam.GeoCode]
                return if (clazz == CurrentObservationsViewData::class) Result.success(CurrentObservationsViewData("obs", observations) as V)
                else Result.failure(IOException("offline"))
            }
        }
        val dispatchers = object : AppDispatchers {
            override val io = Dispatchers.Unconfined
            override val default = Dispatchers.Unconfined
            override val main = Dispatchers.Unconfined
            override val unconfined = Dispatchers.Unconfined
        }
        val diagnostics = object : DiagnosticsRepository by unused<DiagnosticsRepository>() { override fun flow() = flowOf(Diagnostics()) }
        val rollouts = object : RolloutRepository by unused<RolloutRepository>() { override val dataFlow = flowOf(emptyMap<String, RolloutModel>()) }
        val features = FeaturesRepository(
            assets, diagnostics, ContextDataRepository(), appState, rollouts, dispatchers,
            DeferredValueWithDefault(Logger(), scope, default = Host.HostData(Host.Env.Prod, "https://example.invalid")) { null },
            Logger(), features = MutableStateFlow(emptyMap()),
        )
        val translations = RemoteTranslationsProvider(assets, context, scope, Logger()).apply { updateAndObserve() }
        val resources = AppResourceProvider(context, listOf(translations))
        val executer = OngoingNotificationExecuter(
            context, Logger(), appState, features, FeatureFlagsRepository(features, diagnostics, rollouts),
            DeferredValue<Weather>(Logger(), scope) { awaitCancellation() }, sdui, AppWeatherIconResourceProvider(resources),
            resources, assets, translations,
        )

        OngoingPeriodicRefreshWorker(context, Logger(), appState, executer).doWork()
        scope.cancel()

        assertEquals(listOf<Any?>("33.75,-84.39", "33.75,-84.39", "33.75,-84.39"), requests)
        val manager = context.getSystemService(NotificationManager::class.java)
        assertNotNull(manager.getNotificationChannel(ChannelInfo.ONGOING_TEMP.channelId))
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals(ChannelInfo.ONGOING_TEMP.channelId, posted.channelId)
        assertEquals(Notification.FLAG_ONGOING_EVENT, posted.flags and Notification.FLAG_ONGOING_EVENT)
        val shown = posted.contentView.apply(context, FrameLayout(context))
        assertEquals(
            listOf("Home ", "72° Sunny", "Fair"),
            listOf(R.id.custom_notification_location, R.id.custom_notification_location_plus_weather, R.id.custom_notification_forecast_details)
                .map { shown.findViewById<TextView>(it).text.toString() },
        )
        assertEquals(CorgiActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
    }
}
