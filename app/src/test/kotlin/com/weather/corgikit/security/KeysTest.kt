package com.weather.corgikit.security

import com.weather.corgikit.LokiConfigFake
import com.weather.corgikit.diagnostics.Endpoint
import com.weather.corgikit.diagnostics.LokiData
import com.weather.corgikit.diagnostics.LokiDataRepository
import com.weather.corgikit.services.Host
import com.weather.util.coroutines.MainAppDispatchers
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J03 remote config: cached API keys follow the Loki environment, fall back to default, and a missing key fails; each service's host follows its Loki environment, unknown ones fall back to prod. */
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

    @Test
    fun serviceHostsFollowTheirLokiEnvironment() = runBlocking {
        suspend fun sdui(useDev: Boolean, vararg endpoints: Endpoint, diagnostics: Boolean = true): Host.HostData =
            Host(LokiWith(LokiData(isDiagnosticsEnabled = diagnostics, endpoints = endpoints.toList())), LokiConfigFake("loki", useDev), Logger(), MainAppDispatchers())
                .sdui.await()

        assertEquals(Host.HostData(Host.Env.Stage, "https://stage.site.example/"), sdui(false, Endpoint("SDUI", "sdui", "STAGE")))
        assertEquals(Host.HostData(Host.Env.Manual, "https://pr-7.example/"), sdui(false, Endpoint("SDUI", "sdui", "manual", manual = "https://pr-7.example/")))
        assertEquals(Host.HostData(Host.Env.Prod, "https://site.example/"), sdui(true, Endpoint("SDUI", "sdui", "mars")))
        assertEquals(Host.HostData(Host.Env.Dev, "https://dev.site.example/"), sdui(true, Endpoint("Sun", "sun", "stage")))
        assertEquals(Host.HostData(Host.Env.Prod, "https://site.example/"), sdui(false, Endpoint("SDUI", "sdui", "stage"), diagnostics = false))
        assertEquals(Host.HostData(Host.Env.Prod, "https://site.example/"), sdui(false, Endpoint("SDUI", "sdui", "sandbox")))
    }
}
