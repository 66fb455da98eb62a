package com.weather.Weather.receiver

import android.content.Intent
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UpdateSubscriptionPreferencesPayload
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J38 system events: a time zone change logs the device in to UPSx and updates the notification
 * preferences (units, locale, time zone) through the UPSx library.
 */
@RunWith(RobolectricTestRunner::class)
class TimeZoneLocaleChangeReceiverTest {

    private val calls = mutableListOf<String>()
    private val updated = CountDownLatch(1)

    /** The UPSx library: logs in, knows its endpoint and takes the preference update; nothing else. */
    private val unsupported = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UpsxLib::class.java)) { _, m, _ ->
        throw UnsupportedOperationException(m.name)
    } as UpsxLib
    private val upsxLib = object : UpsxLib by unsupported {
        override suspend fun loginUnregisteredUser(force: Boolean): Result<Unit> {
            synchronized(calls) { calls += "login" }
            return Result.success(Unit)
        }

        override suspend fun getEndpointId(): Result<String?> = Result.success("endpoint-1")

        override suspend fun updateSubscriptionsPreferences(
            updateSubscriptionPreferencesPayload: UpdateSubscriptionPreferencesPayload
        ): Result<Unit> {
            synchronized(calls) { calls += "update $updateSubscriptionPreferencesPayload" }
            updated.countDown()
            return Result.success(Unit)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun timeZoneChangeLogsInAndUpdatesPreferences() {
        startKoin { modules(module { single<UpsxLib> { upsxLib } }) }

        TimeZoneLocaleChangeReceiver().onReceive(
            RuntimeEnvironment.getApplication(), Intent(Intent.ACTION_TIMEZONE_CHANGED)
        )

        assertTrue("no preference update", updated.await(10, TimeUnit.SECONDS))
        val payload = UpdateSubscriptionPreferencesPayload(
            endpointId = "endpoint-1",
            unitType = 1, // no unit preference set: English
            locale = Locale.getDefault().toLanguageTag(),
            timezone = TimeZone.getDefault().id
        )
        assertEquals(listOf("login", "update $payload"), synchronized(calls) { calls.toList() })
    }
}
