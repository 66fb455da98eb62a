package com.weather.Weather.push

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J16 push: a new FCM token is stored in the app state; MoEngage and uninstall-tracking pushes stop before the app's own channel and display path, other pushes get the "Weather Channel" channel. */
@RunWith(RobolectricTestRunner::class)
class WeatherMessagingServiceTest {

    private var state = AppState()

    @Before
    fun setUp() {
        // Activation never comes, so a displayed push stops before parsing.
        val appState = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppStateRepository::class.java)) { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            when (method.name) {
                "update" -> (args[1] as (AppState, AppState) -> AppState).let { state = it(state, state); Unit }
                "awaitActivation" -> COROUTINE_SUSPENDED
                else -> error(method.name)
            }
        } as AppStateRepository
        val dispatchers = object : AppDispatchers {
            override val io = Dispatchers.Unconfined
            override val default = Dispatchers.Unconfined
            override val main = Dispatchers.Unconfined
            override val unconfined = Dispatchers.Unconfined
        }
        startKoin { modules(module { single { Logger() }; single<AppDispatchers> { dispatchers }; single { appState } }) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun newTokenIsStoredInTheAppState() {
        Robolectric.setupService(WeatherMessagingService::class.java).onNewToken("token-1")

        assertEquals("token-1", state.fcmToken)
    }

    @Test
    fun onlyTheAppsOwnPushesReachTheChannel() {
        val service = Robolectric.setupService(WeatherMessagingService::class.java)
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        fun push(key: String, value: String) = RemoteMessage.Builder("sender@fcm").addData(key, value).build()

        service.onMessageReceived(push("push_from", "moengage"))
        service.onMessageReceived(push("af-uinstall-tracking", "1"))
        assertEquals(emptyList<String>(), manager.notificationChannels.map { it.id })

        service.onMessageReceived(push("title", "Rain"))
        assertEquals(listOf("Weather Channel"), manager.notificationChannels.map { it.id })
    }
}
