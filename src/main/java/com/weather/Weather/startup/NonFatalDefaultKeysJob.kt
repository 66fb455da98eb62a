/*
 * Sets startup custom keys on the non-fatal logger: the diagnostics flag, five host URLs, whether
 * the persisted app state store was flagged corrupted, and the network state. Its dependencies
 * come lazily from Koin, so each resolves on first use inside run.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.NonFatalKey
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.services.Host
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NonFatalDefaultKeysJob(
    override val logger: Logger,
) : StartupJob(), KoinComponent {
    private val diagnosticsRepo: DiagnosticsRepository by inject()
    private val appStateRepository: AppStateRepository by inject()
    private val nonFatalLogger: NonFatalLogger by inject()
    private val host: Host by inject()
    private val networkStateReader: NetworkStateReader by inject()

    override suspend fun run() {
        // Each of these three suspends until a value is available (first emission or activation),
        // so no key is set before all three are ready.
        val diagnostics = diagnosticsRepo.flow().first()
        val appState = appStateRepository.awaitActivation()
        val state = networkStateReader.state.first()
        nonFatalLogger.addCustomKey(
            NonFatalKey.DiagnosticsEnabled,
            diagnostics.isDiagnosticsEnabled.toString()
        )
        // Hosts are awaited one after another; a host that never completes leaves it and every
        // later key unset.
        nonFatalLogger.addCustomKey(NonFatalKey.SduiHost, host.sdui.await().url)
        nonFatalLogger.addCustomKey(NonFatalKey.StaticAssetsHost, host.staticAssets.await().url)
        nonFatalLogger.addCustomKey(NonFatalKey.UpsxHost, host.upsx.await().url)
        nonFatalLogger.addCustomKey(NonFatalKey.MewHost, host.mew.await().url)
        nonFatalLogger.addCustomKey(NonFatalKey.DsrHost, host.dsr.await().url)
        nonFatalLogger.addCustomKey(
            NonFatalKey.AppStateStoreIsCorrupted,
            appState.hasPersistentStateStoreBeingCorrupted.toString()
        )
        nonFatalLogger.addCustomKey(
            NonFatalKey.NetworkConnectionState,
            state.toString()
        )
    }

    companion object {
        const val TAG = "NonFatalDefaultKeysJob"
    }
}
