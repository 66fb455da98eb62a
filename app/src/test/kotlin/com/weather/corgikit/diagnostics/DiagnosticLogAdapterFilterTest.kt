package com.weather.corgikit.diagnostics

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import com.squareup.moshi.Moshi
import com.weather.corgikit.LokiConfigFake
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.serialization.Adapters
import com.weather.util.logging.Logger
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowContentResolver

/** J39 diagnostics: the picture-in-picture log passes a line only when both its level and one of its tags are chosen, as set while diagnostics are on; Loki's answer turns diagnostics on only when it says so, and logs go back to it in one value. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticLogAdapterFilterTest {

    private val diagnostics = MutableStateFlow(Diagnostics())

    private val repository = object : DiagnosticsRepository {
        override fun flow() = diagnostics
        override fun snapshot() = diagnostics.value
        override suspend fun initialize() = Unit
        override suspend fun write(updater: (Diagnostics) -> Diagnostics) { diagnostics.value = updater(diagnostics.value) }
        override suspend fun reconcileAdsTestModeWithKillSwitch(isAdsTestModeInProdEnabled: Boolean) = Unit
    }

    private suspend fun eventually(check: () -> Boolean) = withTimeout(5_000) { while (!check()) delay(10) }

    @Test
    fun levelAndTagMustBothBeChosenWhileDiagnosticsAreOn() = runBlocking {
        val filter = DiagnosticLogAdapterFilter(repository, levelsEnabled = setOf("E"), tagsEnabled = setOf("startup"))
        assertTrue(filter.e("Startup", listOf("startup", "keys")))
        assertFalse(filter.w("Startup", listOf("startup")))

        repository.write { it.copy(pip = Diagnostics.PipConfig(isEnabled = true, tags = listOf("net"), level = listOf("D", "W"))) }
        delay(100)
        assertTrue(filter.e("Startup", listOf("startup")))

        repository.write { it.copy(isDiagnosticsEnabled = true) }
        eventually { filter.d("Http", listOf("net", "ads")) }
        assertTrue(filter.w("Http", listOf("net")))
        assertFalse(filter.d("Http", listOf("ui")))
        assertFalse(filter.e("Http", listOf("net")))
        assertFalse(filter.d("Http", emptyList()))
    }

    /** The Loki app's provider: answers the diagnostics JSON, keeps inserted logs. */
    private class LokiApp : ContentProvider() {
        var answer: String? = null
        val logs = mutableListOf<String?>()
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf("data")).apply { answer?.let { addRow(arrayOf(it)) } }
        override fun insert(uri: Uri, values: ContentValues?): Uri? { logs += values?.getAsString("logs"); return null }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun lokiTurnsDiagnosticsOnOnlyWhenItSaysSo() = runBlocking {
        val loki = LokiApp()
        ShadowContentResolver.registerProviderInternal("loki.test", loki)
        val moshi = Moshi.Builder().build()
        val adapters = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Adapters::class.java)) { _, m, _ ->
            check(m.name == "getLokiData") { m.name }; moshi.adapter(LokiData::class.java)
        } as Adapters
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        fun repository() = MainLokiDataRepository(RuntimeEnvironment.getApplication(), adapters, scope, LokiConfigFake("loki.test", false), Logger())

        loki.answer = """{"isDiagnosticsEnabled":true,"isLogCollectionEnabled":true}"""
        val on = repository()
        assertEquals(LokiData(isDiagnosticsEnabled = true, isLogCollectionEnabled = true), on.data.first())
        loki.answer = """{"isDiagnosticsEnabled":false,"isLogCollectionEnabled":true}"""
        assertEquals(LokiData(), repository().data.first())
        loki.answer = null
        assertEquals(LokiData(), repository().data.first())

        on.insertLogs(listOf("first line", "second line"))
        assertEquals(listOf("first line{{LOG_END}}second line"), loki.logs)
        scope.cancel()
    }
}
