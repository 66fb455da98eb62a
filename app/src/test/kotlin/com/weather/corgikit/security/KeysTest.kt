package com.weather.corgikit.security

import com.weather.corgikit.LokiConfigFake
import com.weather.corgikit.diagnostics.Endpoint
import com.weather.corgikit.diagnostics.LokiData
import com.weather.corgikit.diagnostics.LokiDataRepository
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J03 remote config: cached API keys follow the Loki environment, fall back to default, and a missing key fails. */
class KeysTest {

    private class LokiWith(data: LokiData) : LokiDataRepository {
        override val data = MutableSharedFlow<LokiData>(replay = 1).apply { tryEmit(data) }
        override suspend fun insertLogs(logs: List<String>) = Unit
    }

    @Test
    fun keysFollowLokiEnvironmentFallBackToDefaultAndMissingKeyFails() = runBlocking {
        val loki = LokiWith(LokiData(isDiagnosticsEnabled = true, endpoints = listOf(Endpoint("Sun", "sun", "dev"))))
        val keys = Keys(Logger(), loki, LokiConfigFake(authority = "loki", useDevEnvironment = false))
        val devSun = ApiKeys.SunKey("sun-dev", "raster-dev")
        val mew = ApiKeys.MewKey("mew-default")

        keys.cacheKeys(
            ApiKeys(
                sun = mapOf("dev" to devSun, "default" to ApiKeys.SunKey("sun-prod", "raster")),
                mew = mapOf("default" to mew, "staging" to ApiKeys.MewKey("mew-staging")),
            )
        )

        assertEquals(devSun, keys.sun.key().getOrThrow())
        assertEquals(mew, keys.mew.key().getOrThrow())
        val missing = keys.mapBox.key().exceptionOrNull()
        assertTrue(missing is Keys.KeyFetchException)
        assertEquals("No key for service=mapbox", missing!!.message)
    }
}
