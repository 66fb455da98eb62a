package com.weather.corgikit.diagnostics

import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J39 diagnostics: the picture-in-picture log passes a line only when both its level and one of its tags are chosen, as set while diagnostics are on. */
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
}
