package com.weather.corgikit.diagnostics.repository

import androidx.datastore.core.DataStore
import com.weather.corgikit.diagnostics.IsUnsecuredBuildProvider
import com.weather.corgikit.diagnostics.LokiData
import com.weather.corgikit.diagnostics.LokiDataRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J39 diagnostics settings: a write comes back through the flow with Loki's switches laid over it; a secured build seeds ads test mode off and clears a stored opt-in when the kill switch is off. */
@RunWith(RobolectricTestRunner::class)
class MainDiagnosticsRepositoryTest {

    private val scope = CoroutineScope(SupervisorJob())

    @After
    fun tearDown() = scope.cancel()

    private val stored = MutableStateFlow(Diagnostics())
    private val store = object : DataStore<Diagnostics> {
        override val data = stored
        override suspend fun updateData(transform: suspend (t: Diagnostics) -> Diagnostics) = transform(stored.value).also { stored.value = it }
    }
    private val loki = object : LokiDataRepository {
        override val data = MutableStateFlow(LokiData(isDiagnosticsEnabled = true, isLogCollectionEnabled = true))
        override suspend fun insertLogs(logs: List<String>) {}
    }

    private fun repository(unsecured: Boolean) = MainDiagnosticsRepository(
        Logger(), loki, RuntimeEnvironment.getApplication(),
        object : IsUnsecuredBuildProvider { override fun isUnsecuredBuild() = unsecured },
        dataStoreProvider = { store }, scope = scope,
    )

    @Test
    fun writeComesBackWithLokiSwitchesAndKillSwitchClearsAdsTestMode() = runBlocking {
        val repository = repository(unsecured = false)
        repository.initialize()
        assertFalse(repository.snapshot().isAdsTestModeEnabled)

        repository.write { it.copy(isAdsTestModeEnabled = true, isDiagnosticsEnabled = false) }
        val written = withTimeout(5_000) { repository.flow().first { it.isAdsTestModeEnabled } }
        assertTrue(written.isDiagnosticsEnabled && written.isLokiLoggingEnabled)

        loki.data.value = LokiData(isDiagnosticsEnabled = false, isLogCollectionEnabled = true)
        val off = withTimeout(5_000) { repository.flow().first { !it.isDiagnosticsEnabled } }
        assertFalse(off.isLokiLoggingEnabled)

        repository.reconcileAdsTestModeWithKillSwitch(isAdsTestModeInProdEnabled = true)
        assertTrue(stored.value.isAdsTestModeEnabled)
        repository.reconcileAdsTestModeWithKillSwitch(isAdsTestModeInProdEnabled = false)
        assertFalse(withTimeout(5_000) { repository.flow().first { !it.isAdsTestModeEnabled } }.isAdsTestModeEnabled)
    }

    @Test
    fun unsecuredBuildSeedsAdsTestModeOnceAndKeepsIt() = runBlocking {
        val repository = repository(unsecured = true)
        repository.initialize()
        assertTrue(stored.value.isAdsTestModeEnabled)
        repository.write { it.copy(isAdsTestModeEnabled = false) }
        repository.initialize()
        assertEquals(false to true, stored.value.isAdsTestModeEnabled to stored.value.hasInitializedAdsTestMode)
    }
}
