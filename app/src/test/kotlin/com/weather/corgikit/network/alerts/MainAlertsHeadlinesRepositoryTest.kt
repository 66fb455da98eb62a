package com.weather.corgikit.network.alerts

import com.weather.util.Result
import com.weather.util.locale.MainLocaleProvider
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.NetworkRetrier
import com.weather.util.security.KeyProvider
import java.nio.file.Files
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** J15 severe: alert headlines are fetched page by page (US, device language, next offset); a failed page is a failure result. */
@RunWith(RobolectricTestRunner::class)
class MainAlertsHeadlinesRepositoryTest {

    @Test
    fun fetchesPagesByOffsetAndReportsFailures() = runBlocking {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val server = MockWebServer().apply { start() }
        server.enqueue(MockResponse.Builder().body(
            """{"metadata": {"next": 1234}, "alerts": [{"detailKey": "k1", "eventDescription": "Flood Warning"}]}"""
        ).build())
        server.enqueue(MockResponse.Builder().body("""{"metadata": {}}""").build())
        server.enqueue(MockResponse.Builder().code(404).build())
        val nonFatals = object : NonFatalLogger {
            override fun addCustomKey(key: NonFatalLogger.CustomKey, value: String) = Unit
            override fun logNonFatal(throwable: Throwable, message: String) = Unit
        }
        val noKey = object : KeyProvider<String> { override suspend fun key() = kotlin.Result.success("key") }
        val config = V3AlertsHeadlinesService.Config(
            Files.createTempDirectory("alerts").toFile(), { server.url("/") }, noKey, MainLocaleProvider { Locale.CANADA_FRENCH },
        )
        val service = V3AlertsHeadlinesService(config, Logger(), OkHttpClient.Builder(), NetworkRetrier(nonFatals, Logger()))
        val repository = MainAlertsHeadlinesRepository(service, Logger())

        val first = repository.fetchPage(null)
        val last = repository.fetchPage(1234)
        val failed = repository.fetchPage(99)

        assertEquals(
            Result.success(AlertsPage(listOf(WeatherAlertHeadline(detailKey = "k1", eventDescription = "Flood Warning")), 1234)),
            first,
        )
        assertEquals(Result.success(AlertsPage(emptyList(), null)), last)
        assertTrue(failed.toString(), (failed as Result.Failure).value is HttpException)
        val firstUrl = server.takeRequest().url
        assertEquals("/v3/alerts/headlines", firstUrl.encodedPath)
        assertEquals(listOf("US", "fr-CA", null, "key"), listOf("countryCode", "language", "next", "apiKey").map(firstUrl::queryParameter))
        assertEquals("1234", server.takeRequest().url.queryParameter("next"))
        server.close()
        Dispatchers.resetMain()
    }

    @Test
    fun buildsTheApiAgainAfterAFailedBuild() = runBlocking {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val server = MockWebServer().apply { start() }
        server.enqueue(MockResponse.Builder().body("""{"metadata": {}}""").build())
        val nonFatals = object : NonFatalLogger {
            override fun addCustomKey(key: NonFatalLogger.CustomKey, value: String) = Unit
            override fun logNonFatal(throwable: Throwable, message: String) = Unit
        }
        val key = object : KeyProvider<String> { override suspend fun key() = kotlin.Result.success("key") }
        var builds = 0
        val config = V3AlertsHeadlinesService.Config(
            Files.createTempDirectory("alerts").toFile(), { check(builds++ > 0); server.url("/") }, key, MainLocaleProvider { Locale.US },
        )
        val service = V3AlertsHeadlinesService(config, Logger(), OkHttpClient.Builder(), NetworkRetrier(nonFatals, Logger()))
        val repository = MainAlertsHeadlinesRepository(service, Logger())

        assertTrue(repository.fetchPage(null).isFailure)
        assertEquals(Result.success(AlertsPage(emptyList(), null)), repository.fetchPage(null))
        server.close()
        Dispatchers.resetMain()
    }
}
