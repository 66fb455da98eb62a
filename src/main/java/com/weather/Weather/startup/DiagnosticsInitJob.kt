/*
 * Startup job that sets up diagnostics and applies its debug settings. It initializes the
 * diagnostics repository first, then starts the ads-test-mode reconciliation in the background. It
 * reads the current diagnostics state once to decide whether to add a Loki log adapter and enable
 * WebView debugging. Finally it leaves a collector running that swaps the app's locale whenever
 * the device-language override changes.
 */
package com.weather.Weather.startup

import android.webkit.WebView
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.diagnostics.LokiDataRepository
import com.weather.corgikit.diagnostics.LokiLogAdapter
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.staticassets.features.repository.CachedFeatureFlagsConfig
import com.weather.util.datetime.TimeProvider
import com.weather.util.locale.LocaleProvider
import com.weather.util.locale.MainLocaleProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

@Suppress("Detekt.LongMethod")
class DiagnosticsInitJob(
    override val logger: Logger,
) : StartupJob(),
    KoinComponent {
    private val diagnosticsRepo: DiagnosticsRepository by inject()
    private val lokiDataRepository: LokiDataRepository by inject()
    private val timeProvider: TimeProvider by inject()
    private val scope: CoroutineScope by inject()
    private val cachedFeatureFlagsConfig: CachedFeatureFlagsConfig by inject()

    /**
     * Reconcile ads test mode with the remote kill switch.
     */
    private fun reconcileAdsTestMode() {
        // Launched in the injected scope, so run() does not wait for the feature-flag config to
        // arrive.
        scope.launch {
            val config = cachedFeatureFlagsConfig.awaitConfig()
            diagnosticsRepo.reconcileAdsTestModeWithKillSwitch(config.isAdsTestModeInProdEnabled)
        }
    }

    override suspend fun run() {
        // Called before the ads reconciliation and before any read of the repository's flow.
        diagnosticsRepo.initialize()
        reconcileAdsTestMode()
        // first() takes only the current snapshot, so later changes to Loki or WebView settings
        // are not applied here.
        val diagnosticsState = diagnosticsRepo.flow().first()
        if (diagnosticsState.isDiagnosticsEnabled) {
            if (diagnosticsState.isLokiLoggingEnabled) {
                logger += LokiLogAdapter(timeProvider, lokiDataRepository)
            }
            // WebView's static debugging switch is set on the main dispatcher.
            withContext(Dispatchers.Main) {
                if (diagnosticsState.enableWebviewDebugging) {
                    WebView.setWebContentsDebuggingEnabled(true)
                }
            }
        }
        // This collector outlives run(). States with diagnostics disabled are filtered out, so
        // turning diagnostics off keeps the last applied locale. distinctUntilChanged skips a
        // repeated language value.
        scope.launch {
            diagnosticsRepo
                .flow()
                .filter { it.isDiagnosticsEnabled }
                .map { it.contextOverride.deviceLanguage }
                .distinctUntilChanged()
                .onEach {
                    logger.d("StartupJob", LoggingMetaTags.startup) { "deviceLanguage override=$it" }
                    // "fr-CA" gives ["fr","CA"] and Locale("fr","CA"). "fr" (one part) or
                    // "zh-Hant-TW" (three parts) falls back to a default MainLocaleProvider.
                    val split = it.split("-")
                    if (split.size == 2) {
                        LocaleProvider.delegate =
                            MainLocaleProvider { Locale(split[0], split[1]) }
                    } else {
                        LocaleProvider.delegate = MainLocaleProvider()
                    }
                }.launchIn(this)
        }
    }
}
