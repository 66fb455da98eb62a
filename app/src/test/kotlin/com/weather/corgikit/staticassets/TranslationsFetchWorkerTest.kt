package com.weather.corgikit.staticassets

import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.squareup.moshi.Moshi
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.serialization.Adapters
import com.weather.util.android.workmanager.BaseCompletableWorker.WorkerResult
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.NetworkRetrier
import com.weather.util.ui.ResourceProvider
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

/** J03 translations: the translations worker fetches each namespace the request names, stores the strings as lowercase "namespace:key" over the bundled ones, and a namespace that fails costs only its own strings. */
@RunWith(RobolectricTestRunner::class)
class TranslationsFetchWorkerTest {

    private val requests = Collections.synchronizedList(mutableListOf<String>())

    @After
    fun tearDown() = stopKoin()

    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, args -> answer(m.name, args) })

    private fun worker(input: Data): TranslationsFetchWorker {
        val service = proxy(TranslationsService::class.java) { name, args ->
            check(name == "getTranslations") { name }
            val namespace = args!![1] as String
            requests += "${args[0]}/$namespace"
            when (namespace) {
                "twc-flagship-home.json" -> Response.success(mapOf("Title" to "Home", "Extra" to "More"))
                "twc-flagship-settings.json" -> Response.success(mapOf("title" to "Settings"))
                else -> throw IllegalStateException("no such namespace")
            }
        }
        val moshi = Moshi.Builder().build()
        val adapters = proxy(Adapters::class.java) { name, _ ->
            check(name == "getTranslationsFetchRequest") { name }
            moshi.adapter(TranslationsFetchRequest::class.java)
        }
        val bundled = """{"home:title": "Bundled", "common:ok": "OK"}"""
        startKoin {
            modules(
                module {
                    single { Logger() }
                    single { proxy(ResourceProvider::class.java) { name, _ -> check(name == "rawString") { name }; bundled } }
                    single { NetworkRetrier(proxy(NonFatalLogger::class.java) { _, _ -> Unit }, Logger()) }
                    single { adapters }
                    single(KoinNamed.Deferred.translationsService) { DeferredValue(Logger(), GlobalScope) { service } }
                },
            )
        }
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            Dispatchers.Default, WorkManagerTaskExecutor(executor), object : WorkerFactory() { override fun createWorker(c: android.content.Context, n: String, p: WorkerParameters) = null },
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
        )
        return TranslationsFetchWorker(RuntimeEnvironment.getApplication(), params)
    }

    @Test
    fun fetchedNamespacesAreStoredOverTheBundledStringsAndAFailedOneIsSkipped() = runBlocking {
        val request = """{"assetName": "translations", "supportedLanguage": "de-DE", "namespaces": ["home", "broken", "settings"]}"""

        val result = worker(workDataOf(TranslationsFetchWorker.INPUT_DATA to request)).doWorkInternal()

        assertEquals(WorkerResult.Success, result)
        assertEquals(
            setOf("de-DE/twc-flagship-home.json", "de-DE/twc-flagship-broken.json", "de-DE/twc-flagship-settings.json"),
            requests.toSet(),
        )
        val stored = with(StaticAsset.TranslationsAsset) { RuntimeEnvironment.getApplication().store }.data.first()
        assertEquals(
            mapOf("home:title" to "Home", "common:ok" to "OK", "home:extra" to "More", "settings:title" to "Settings"),
            stored,
        )
    }

    @Test
    fun withoutRequestDataTheWorkerFailsAndFetchesNothing() = runBlocking {
        val result = worker(Data.EMPTY).doWorkInternal()

        assertEquals(WorkerResult.Failure("Missing request data"), result)
        assertEquals(emptyList<String>(), requests)
    }
}
