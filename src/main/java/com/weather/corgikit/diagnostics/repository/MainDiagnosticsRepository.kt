/*
 * Keeps an in-memory diagnostics value that merges settings persisted in a DataStore with flags
 * from the Loki repository, and exposes it both as a flow and as a synchronous snapshot. The
 * constructor starts collecting both sources into a state flow. initialize must run before
 * snapshot is used: it seeds the ads test mode default, then waits up to two seconds for the first
 * merged value and falls back to a default Diagnostics if none arrives. Writes go straight to the
 * DataStore and reach readers through the same merge.
 */
package com.weather.corgikit.diagnostics.repository

import android.content.Context
import androidx.datastore.core.DataStore
import com.weather.corgikit.diagnostics.IsUnsecuredBuildProvider
import com.weather.corgikit.diagnostics.LokiDataRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.diagnostics.store.diagnosticsStore
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.StartupBreadcrumbTracker
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeoutOrNull

class MainDiagnosticsRepository(
    private val logger: Logger,
    loki: LokiDataRepository,
    context: Context,
    private val isUnsecuredBuildProvider: IsUnsecuredBuildProvider,
    dataStoreProvider: () -> DataStore<Diagnostics> = { context.diagnosticsStore },
    scope: CoroutineScope = createScope(TAG),
) : DiagnosticsRepository {
    private val store: DataStore<Diagnostics> = dataStoreProvider()
    // Null means no merged value has arrived yet; snapshot throws while it is null, and flow()
    // waits until a value appears.
    private val state: MutableStateFlow<Diagnostics?> = MutableStateFlow(null)

    init {
        // combine emits once both sources have produced a value, then again on every change. Loki
        // flags replace the persisted ones, and each sub-flag and the cookie override is gated on
        // isDiagnosticsEnabled. For example, with diagnostics off, strict mode is false even when
        // isStrictModeEnabled is true, and the cookie override is null.
        combine(
            loki.data,
            store.data,
        ) { data, diagnostics ->
            diagnostics.copy(
                isDiagnosticsEnabled = data.isDiagnosticsEnabled,
                isLokiLoggingEnabled = data.isDiagnosticsEnabled && data.isLogCollectionEnabled,
                isStrictMode = data.isDiagnosticsEnabled && data.isStrictModeEnabled,
                upsxCookiesOverride =
                    data.upsxCookies.takeIf { data.isDiagnosticsEnabled }?.let {
                        // Only the three token durations are carried over into the persisted
                        // cookie type.
                        Diagnostics.UpsxCookies(
                            accessTokenDurationInSeconds = it.accessTokenDurationInSeconds,
                            refreshTokenDurationInSeconds = it.refreshTokenDurationInSeconds,
                            idTokenDurationInSeconds = it.idTokenDurationInSeconds,
                        )
                    },
            )
        }.onEach { state.value = it }.launchIn(scope)
    }

    override fun flow(): Flow<Diagnostics> = state.filterNotNull()

    override suspend fun initialize() {
        StartupBreadcrumbTracker.drop(TAG, "init:start")
        startupDebug(logger, TAG) { "initialize" }
        // hasInitializedAdsTestMode makes this default apply only once, so later calls keep
        // whatever value was stored since. The first default is on only for unsecured builds.
        store.updateData { data ->
            if (!data.hasInitializedAdsTestMode) {
                data.copy(
                    isAdsTestModeEnabled = isUnsecuredBuildProvider.isUnsecuredBuild(),
                    hasInitializedAdsTestMode = true,
                )
            } else {
                data
            }
        }
        val loaded =
            withTimeoutOrNull(INIT_TIMEOUT_MS) {
                state.filterNotNull().first()
            }
        // On timeout the default is placed in state so snapshot stops throwing. A later merged
        // value from the collector replaces it.
        if (loaded == null) {
            StartupBreadcrumbTracker.drop(TAG, "init:timeout")
            startupError(logger, TAG, message = "initialize timed out after ${INIT_TIMEOUT_MS}ms, defaulting to diagnostics disabled")
            state.value = Diagnostics()
        }
        StartupBreadcrumbTracker.drop(TAG, "init:done")
    }

    override suspend fun reconcileAdsTestModeWithKillSwitch(isAdsTestModeInProdEnabled: Boolean) {
        // Only secured builds with the kill switch off clear a persisted opt-in. The store is
        // rewritten with a changed copy only when the flag is set.
        if (!isUnsecuredBuildProvider.isUnsecuredBuild() && !isAdsTestModeInProdEnabled) {
            store.updateData { data ->
                if (data.isAdsTestModeEnabled) {
                    startupDebug(logger, TAG) { "ads test mode kill-switch is off - clearing persisted opt-in" }
                    data.copy(isAdsTestModeEnabled = false)
                } else {
                    data
                }
            }
        }
    }

    override fun snapshot(): Diagnostics = state.value ?: throw DiagnosticsInitializationException()

    override suspend fun write(updater: (Diagnostics) -> Diagnostics) {
        // The updater receives the persisted value, without the Loki overrides, and its result is
        // persisted. The state then updates through the combine.
        store.updateData { data -> updater(data) }
    }

    companion object {
        private const val TAG = "MainDiagnosticsRepository"
        private const val INIT_TIMEOUT_MS = 2_000L
    }

    class DiagnosticsInitializationException :
        Exception("MainDiagnosticsRepository:initialize must be called")
}

/** Logs a debug message with the startup meta tags to every adapter whose filter accepts it. */
private inline fun startupDebug(logger: Logger, tag: String, message: () -> String) {
    val tags = LoggingMetaTags.startup
    // This check skips building the message when no adapter accepts it. When adapters do accept
    // it, message() is evaluated once for each of them.
    if (logger.adapters.any { it.filter.d(tag, tags) }) {
        for (adapter in logger.adapters) {
            if (adapter.filter.d(tag, tags)) {
                adapter.d(tag, tags.distinct(), message())
            }
        }
    }
}

/** Logs an error message with the startup meta tags to every adapter whose filter accepts it. */
private fun startupError(logger: Logger, tag: String, message: String) {
    val tags = LoggingMetaTags.startup
    // Uses the same pre-check as startupDebug, but the message is already built here, and no
    // throwable is passed to the adapters.
    if (logger.adapters.any { it.filter.e(tag, tags) }) {
        for (adapter in logger.adapters) {
            if (adapter.filter.e(tag, tags)) {
                adapter.e(tag, tags.distinct(), null, message)
            }
        }
    }
}
