package com.weather.helios.module.liveramp

import com.google.android.gms.ads.AdSize
import com.squareup.moshi.Moshi
import com.weather.helios.config.AdConfigs
import com.weather.helios.config.AdConfigContextKey
import com.weather.helios.config.AdConfigsMoshi
import com.weather.helios.config.CachedAdConfigs
import com.weather.helios.config.CachingAdConfigsRepository
import com.weather.helios.config.MewConfig
import com.weather.util.net.AlwaysOnlineNetworkStateReader
import com.weather.util.security.KeyProvider
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import com.weather.helios.config.TwcAdSize
import com.weather.helios.module.liveramp.api.LiveRampApiClient
import com.weather.util.logging.Logger
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J31 ads identity: the ATS envelope is fetched for the hashed email, kept and reloaded; opt-out, errors and bad bodies give no envelope; an ad slot's configured size gives its SDK size; the served ad config gives its slots by name, with disabled fallbacks for missing features; fetched configs are cached with their ETag, which later fetches send, and a 304 or a failure keeps the cached configs. */
@RunWith(RobolectricTestRunner::class)
class LiveRampEnvelopeTest {

    private val requests = mutableListOf<Request>()
    private val answers = ArrayDeque<Pair<Int, String>>()
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        requests += chain.request()
        val (code, body) = answers.removeFirst()
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }.build()
    private val api = LiveRampApiClient(client, Moshi.Builder().build(), "com.example.weather", Logger())

    @Test
    fun envelopeForTheHashedEmailIsKeptAndReloaded() = runBlocking {
        answers += 200 to """{"envelopes":[{"type":19,"source":"ats","value":"E19","err":null},
            {"type":25,"source":"ats","value":"E25","err":null},{"type":20,"source":"ats","value":null,"err":"none"}]}"""
        val hashed = IdentifierUtils.hashEmail(" User@Example.COM ")
        assertEquals(IdentifierUtils.hashEmail("user@example.com"), hashed)

        val envelope = LiveRampEnvelope.fromApiResponse(api.getEnvelope("pid-1", hashed!!, "1YNN").getOrThrow(), timestamp = 1_000)
        val storage = LiveRampEnvelopeStorage(RuntimeEnvironment.getApplication())
        storage.saveEnvelope(envelope!!)

        assertEquals(LiveRampEnvelope("E19", "E25", 1_000), storage.loadEnvelope())
        assertEquals(listOf("envelope", "envelope25"), storage.loadEnvelope()!!.envelopeKeys())
        val url = requests.single().url
        assertEquals(listOf("pid-1", "4", hashed, "2", "3", "1YNN", null), listOf("pid", "it", "iv", "atype", "ct", "cv", "gpp").map(url::queryParameter))
        assertEquals("https://com.example.weather", requests.single().header("origin"))
        storage.clearEnvelope()
        assertNull(storage.loadEnvelope())
    }

    @Test
    fun optOutErrorsAndBadBodiesGiveNoEnvelope() = runBlocking {
        answers += 204 to ""
        answers += 500 to "boom"
        answers += 200 to "{not json"
        answers += 200 to """{"envelopes":[{"type":19,"source":"ats","value":"R19","err":null}]}"""
        answers += 200 to """{"envelopes":[{"type":25,"source":"ats","value":"E25","err":null}]}"""

        assertNull(LiveRampEnvelope.fromApiResponse(api.getEnvelope("pid-1", "h", "1YNN").getOrThrow()))
        val error = api.getEnvelope("pid-1", "h", "1YNN").exceptionOrNull()
        assertTrue(error is IOException && error.message == "HTTP 500: boom")
        assertTrue(api.getEnvelope("pid-1", "h", "1YNN").isFailure)
        val refreshed = LiveRampEnvelope.fromRefreshResponse(api.refreshEnvelope("pid-1", "E19", "1YNN", gppSid = "7").getOrThrow(), 1_000)
        assertEquals(LiveRampEnvelope("R19", null, 1_000), refreshed)
        assertEquals("19", requests[3].url.queryParameter("it"))
        assertEquals("7", requests[3].url.queryParameter("gpp_sid"))
        assertTrue(requests[3].url.encodedPath.endsWith("/envelope/refresh"))
        assertNull(LiveRampEnvelope.fromApiResponse(api.getEnvelope("pid-1", "h", "1YNN").getOrThrow()))
        assertTrue(refreshed!!.isExpired(ttlMs = 500, currentTime = 1_501))
    }

    @Test
    fun slotSizeFromConfigGivesTheSdkSize() {
        val context = RuntimeEnvironment.getApplication()
        fun sdk(size: String, position: String?) = TwcAdSize(size).getSdkAdSize(context, position, 360, 600)

        assertEquals(AdSize(320, 50), sdk("320x50", null))
        assertEquals(AdSize.FLUID, sdk("Fluid", "inline"))
        assertEquals(AdSize.getInlineAdaptiveBannerAdSize(360, 250), sdk("x250", "inline"))
        assertEquals(AdSize.getInlineAdaptiveBannerAdSize(360, 600), sdk("300", "inline"))
        assertEquals(AdSize.INVALID, sdk("300", null))
        assertEquals(AdSize.INVALID, sdk("banner", "inline"))
    }

    @Test
    fun servedAdConfigGivesSlotsByNameAndFallbacks() {
        val json = """{"adConfig":{"name":"android","adPositions":[
            {"name":"feed_1","adUnitSuffix":"/feed","sizes":[{"_id":"a","name":"300x250"},{"_id":"b","name":"fluid"}],
             "properties":{"Timedrefresh":"30","positionType":"inline","sessionsDelay":null,"renderType":"WEB"}},
            {"name":"dup","adUnitSuffix":"/d1"},{"name":"dup","adUnitSuffix":"/d2"}]},
            "prebidConfig":null,"unknownConfig":{"x":1}}"""
        val configs = AdConfigsMoshi.moshi.adapter(AdConfigs::class.java).fromJson(json)!!

        val slot = configs.adConfig?.getAdSlot("feed_1")!!
        assertEquals("/feed", slot.adUnitSuffix)
        assertEquals(listOf(AdSize(300, 250)), slot.allAdSizes)
        assertEquals("inline", slot.properties?.positionType)
        assertTrue(slot.properties!!.isWebRendered())
        assertNull(configs.adConfig?.getAdSlot("dup"))
        assertNull(configs.adConfig?.getAdSlot("missing"))
        assertEquals(listOf(false, false, false), listOf(configs.amazonConfig!!.enabled, configs.prebid!!.enabled, configs.lotame!!.enabled))
        assertEquals("prebidConfig.fallback", configs.prebid!!.name)
    }

    @Test
    fun fetchedConfigsAreCachedAndRevalidatedWithTheirEtag() = runBlocking {
        val server = MockWebServer().apply { start() }
        val scope = CoroutineScope(SupervisorJob())
        val cache = MutableStateFlow<CachedAdConfigs?>(null)
        val store = object : DataStore<CachedAdConfigs?> {
            override val data = cache
            override suspend fun updateData(transform: suspend (t: CachedAdConfigs?) -> CachedAdConfigs?) = transform(cache.value).also { cache.value = it }
        }
        val apiKey = object : KeyProvider<String> { override suspend fun key() = Result.success("k1") }
        val repository = CachingAdConfigsRepository(
            RuntimeEnvironment.getApplication(), Logger(), scope, server.url("/").toString(),
            mewConfigProvider = { MewConfig(mapOf("region" to "us"), apiKey, "") },
            contextKeyProvider = { AdConfigContextKey("usa", "US", true, null, "en_US") },
            networkStateReader = AlwaysOnlineNetworkStateReader,
            okHttpClientBuilder = OkHttpClient.Builder(),
            dataStoreOverride = store,
        )
        try {
            server.enqueue(MockResponse.Builder().code(200).addHeader("ETag", "v1")
                .body("""{"adConfig":{"name":"android","adPositions":[{"name":"feed_1","adUnitSuffix":"/feed"}]}}""").build())
            server.enqueue(MockResponse.Builder().code(304).build())
            server.enqueue(MockResponse.Builder().code(500).body("down").build())

            val fetched = repository.fetchAndCache()!!
            assertEquals("/feed", fetched.adConfig?.getAdSlot("feed_1")?.adUnitSuffix)
            assertEquals(fetched, repository.adConfigs.value)
            assertEquals(listOf("v1", "usa|US|true||en_US"), listOf(cache.value!!.etag, cache.value!!.contextKey))

            assertEquals(fetched, repository.fetchAndCache())
            assertEquals(fetched, repository.fetchAndCache(forceRefresh = true))

            val first = server.takeRequest()
            assertEquals(listOf("k1", "us", null), listOf(first.url.queryParameter("apiKey"), first.url.queryParameter("region"), first.headers["If-None-Match"]))
            assertEquals("v1", server.takeRequest().headers["If-None-Match"])
            assertNull(server.takeRequest().headers["If-None-Match"])
        } finally {
            scope.cancel()
            server.close()
        }
    }
}
