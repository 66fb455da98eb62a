package com.weather.Weather.startup

import android.app.Application
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.weather.corgikit.LokiConfigFake
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.diagnostics.LokiData
import com.weather.corgikit.diagnostics.LokiDataRepository
import com.weather.corgikit.security.Keys
import com.weather.corgikit.security.KeysDecoder
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.StaticAssetsService
import com.weather.util.coroutines.DeferredValue
import com.weather.util.coroutines.MainAppDispatchers
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

/** J01/J37 start-up keys: the key fetch asks the static-assets host for the flagship secrets; with no network, or with bytes that do not decode, the worker fails with its reason and no key is cached (a key read keeps waiting). */
@RunWith(RobolectricTestRunner::class)
class KeyFetchStartupWorkerTest {

    private val requests = mutableListOf<Pair<String, String>>()
    private var online = false

    private val loki = object : LokiDataRepository {
        override val data = MutableSharedFlow<LokiData>(replay = 1).apply { tryEmit(LokiData()) }
        override suspend fun insertLogs(logs: List<String>) = Unit
    }
    private val config = LokiConfigFake(authority = "loki", useDevEnvironment = false)
    private val keys = Keys(Logger(), loki, config)

    @After
    fun tearDown() = stopKoin()

    private fun worker(): KeyFetchStartupWorker {
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StaticAssetsService::class.java)) { _, m, args ->
            check(m.name == "secrets") { m.name }
            requests += args[0] as String to args[1] as String
            if (!online) throw UnknownHostException("s.assets.example")
            Response.success(byteArrayOf(1, 2, 3).toResponseBody())
        } as StaticAssetsService
        val adapters = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Adapters::class.java)) { _, m, _ -> error("bad key data (${m.name})") } as Adapters
        startKoin {
            modules(
                module {
                    single { Logger() }
                    single<Application> { RuntimeEnvironment.getApplication() }
                    single { Host(loki, config, Logger(), MainAppDispatchers()) }
                    single(KoinNamed.Deferred.staticAssetsService) { DeferredValue(Logger(), GlobalScope) { service } }
                    single { KeysDecoder(adapters) }
                    single { keys }
                },
            )
        }
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), object : WorkerFactory() { override fun createWorker(c: android.content.Context, n: String, p: WorkerParameters) = null },
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
        )
        return KeyFetchStartupWorker(RuntimeEnvironment.getApplication(), params)
    }

    @Test
    fun withoutNetworkTheWorkerFailsAndNoKeyIsCached() = runBlocking {
        val result = worker().doWork()

        assertEquals(ListenableWorker.Result.failure(workDataOf("worker_status" to "failure", "worker_error" to "failed to fetch keys")), result)
        assertEquals(listOf("twc-flagship" to "flagship"), requests)
        assertNull(withTimeoutOrNull(200) { keys.sun.key() })
    }

    @Test
    fun bytesThatDoNotDecodeFailTheWorkerAndNoKeyIsCached() = runBlocking {
        online = true

        val result = worker().doWork()

        assertEquals(
            ListenableWorker.Result.failure(workDataOf("worker_status" to "failure", "worker_error" to "Exception while fetching API keys=bad key data (getKeyAdapter)")),
            result,
        )
        assertNull(withTimeoutOrNull(200) { keys.sun.key() })
    }
}
