/*
 * Starts performance monitoring at app startup in the background. run launches one coroutine in
 * the injected scope. Under it, a feature-flag collector initializes and enables the performance
 * service whenever an enabled FirebasePerf config arrives, a second collector tracks the ad debug
 * mode flag, and one child coroutine per monitor adapter initializes that adapter and forwards
 * monitor events to it. All of this work runs as children of the stored job, so cancelling that
 * job stops every collector and adapter coroutine.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggableMetadata
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.FirebasePerf
import com.weather.performance.MonitorAdapter
import com.weather.performance.PerformanceConfig
import com.weather.performance.PerformanceService
import com.weather.performance.utils.Monitor
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PerformanceStartupJob(
    override val logger: Logger
) : StartupJob(), KoinComponent {
    companion object {
        const val TAG: String = "PerformanceStartupJob"
    }

    private val scope: CoroutineScope by inject()
    private val featureRepository by inject<FeaturesRepository>()
    private val appStateRepository by inject<AppStateRepository>()
    private val perfService by inject<PerformanceService>()
    private val monitor by inject<Monitor>()
    private val monitorAdapters by inject<List<MonitorAdapter>>()
    /**
     * Holds the latest enableAdDebugMode value seen by the collector in run; it stays false until
     * that flow first emits.
     */
    private var forceMonitoring = false
    private val diagnosticsRepository by inject<DiagnosticsRepository>()
    private val loggableMetadata by inject<LoggableMetadata>()
    private var job: Job by cancelingJob()

    override suspend fun run() {
        // run returns right after launching, without waiting for the flags or adapters below.
        job = scope.launch {
            // Waits at most five seconds for the first diagnostics state. A missing state, a null
            // flag or a timeout (withTimeoutOrNull then yields null) all end as false.
            val isDiagnosticsEnabled = async {
                withTimeoutOrNull(5.seconds) {
                    val diagnosticsState = diagnosticsRepository.flow()
                        .firstOrNull()
                    when (diagnosticsState?.isDiagnosticsEnabled) {
                        false -> false
                        true -> true
                        null -> false
                    }
                } ?: false
            }

            // distinctUntilChanged drops a repeated equal config, so the service is not
            // reinitialized for the same value, and disabled configs never reach onEach.
            featureRepository.featureFlow<FirebasePerf, FirebasePerf.Config>()
                .distinctUntilChanged()
                .filter { it.isEnabled }
                .onEach { featureConfig ->
                    val buildType = appStateRepository.flow { it.buildType }
                        .first()

                    perfService.initialize(
                        PerformanceConfig(
                            buildType = buildType.key,
                        )
                    )
                    // A config without its own settings falls back to a default
                    // FirebasePerf.Config.
                    val performanceConfig: FirebasePerf.Config =
                        featureConfig.getConfigOrDefault {
                            FirebasePerf.Config()
                        }

                    logger.d(TAG, LoggingMetaTags.startup) { "Received PerfConfig $performanceConfig" }
                    // Enabling comes after initialize within each emission, so enable runs once
                    // the service has been set up with the current build type.
                    perfService.enable(performanceConfig.isDataCollectionEnabled)
                }.launchIn(this)

            appStateRepository.flow { it.enableAdDebugMode }
                .onEach {
                    forceMonitoring = it
                }.launchIn(this)

            // Each adapter gets its own coroutine, so a slow adapter does not hold up the others.
            monitorAdapters.forEach {
                launch {
                    // The debug-mode flow is read only when the adapter reports itself disabled,
                    // because || stops at a true left side. For example, a disabled adapter while
                    // ad debug mode is on still forwards with isEnabled true.
                    val isAdapterEnabled = it.isEnabled
                    // enableAdDebugMode is read once, when this coroutine starts. A later change to
                    // enableAdDebugMode does not reach an adapter that is already forwarding.
                    val forceEnabled = isAdapterEnabled() ||
                        appStateRepository.flow { it.enableAdDebugMode }.first()
                    it.initialize()

                    // The metadata is read once here from loggableMetadata and handed to the
                    // forwarding call.
                    forwardMonitorEvents(
                        monitor = monitor,
                        adapter = it,
                        isEnabled = forceEnabled,
                        metadata = loggableMetadata.metadata,
                        logger = logger
                    )
                }
            }
        }
    }
}
