package com.weather.helios.core

import com.weather.helios.common.PerfMonitorHeliosDeps
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.selmemex.SelmemexHeliosDeps
import com.weather.helios.module.optable.OptableHeliosDeps
import com.weather.helios.module.transUnion.TransUnionHeliosDeps
import com.weather.helios.ssps.amazon.AmazonExternalUserIdCollector
import com.weather.performance.utils.Monitor
import com.weather.util.logging.Logger
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The central service for initializing the Helios ads SDK: it runs the module,
 * listener and SSP setup steps in order and reports when the core is ready.
 */
class HeliosCoreService : HeliosCoreServiceScope,
    TransUnionHeliosDeps,
    SelmemexHeliosDeps,
    OptableHeliosDeps,
    PerfMonitorHeliosDeps {

    private val scope: CoroutineScope
    val isHeliosInitializedFlow: MutableStateFlow<Boolean>
    override val perfMonitor: Monitor
    private val logger: Logger
    private val heliosCoreReadyFlow = MutableStateFlow(false)
    private val webAdsReady: CompletableDeferred<Boolean>

    private var amazonEidCollector: AmazonExternalUserIdCollector? = null
    private var initExperimentsDeferred: Deferred<Unit>? = null
    private var initModulesDeferred: List<Deferred<Unit>>? = null


    /**
     * Runs the initialization steps that follow onboarding, once Helios itself is initialized.
     *
     * If Helios does not report itself initialized within 5 seconds, the web ads are marked
     * as not ready and nothing else is done. If one of the setup steps fails, the web ads are
     * marked as not ready and the error is rethrown.
     */
    suspend fun initAfterOnBoarding() {
        // Wait for critical prerequisites
        logger.d("HeliosCoreService", LoggingMetaTags.ads) { "initAfterOnBoarding..." }
        val isHeliosInitialized = withTimeoutOrNull(5000.milliseconds) {
            isHeliosInitializedFlow.first { it }
        }
        // first only returns true, so null here always means the 5000 ms timeout ran out.
        if (isHeliosInitialized == null) {
            logger.w("HeliosCoreService", LoggingMetaTags.ads) { "Timed out waiting for Helios to initialize, skipping initAfterOnBoarding" }
            webAdsReady.complete(false)
            return
        }

        try {
            initTransUnion()
            initLotame()
            initListeners()
            initInAppMessageDeconflict()
            initModulesDeferred = initModules()


            // Experiments are optional here: a missing or slow experiment setup is only reported
            val initExperiment = withTimeoutOrNull(5000.milliseconds) {
                // A null initExperimentsDeferred also yields null here, so a missing experiment
                // setup is reported the same way as a timeout. A timeout cancels only this wait,
                // not the deferred itself.
                initExperimentsDeferred?.await()
            }
            if (initExperiment == null) {
                logger.d("HeliosCoreService", LoggingMetaTags.ads) { "Timed out waiting for experiment to initialize" }
                perfMonitor.updateAttributes(PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT_ERROR) {
                    mapOf(
                        "error_type" to "experiment_initialization_timeout"
                    )
                }
                perfMonitor.end(PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT_ERROR)
            }
            val modules = initModulesDeferred ?: emptyList()
            // This runs in scope, so the try block doesn't wait for the modules, and a module
            // failure inside it isn't handled by the catch below.
            scope.launch {
                modules.awaitAll()
                webAdsReady.complete(true)
            }
        }catch (error: Throwable){
            webAdsReady.complete(false)
            throw error
        }

        buildAmazonExternalUserIdCollector()
        val sspsDef = initSSPS()
        sspsDef.awaitAll()
        // Core readiness waits for both the SSPs and the modules. Modules that have already
        // finished return at once.
        initModulesDeferred?.awaitAll()
        amazonEidCollector?.start()
        // The flag is set before the event, so anything reacting to the event already reads true.
        heliosCoreReadyFlow.value = true
        emitEvent(HeliosEvent.HeliosCoreReady)

        initBatchFetchService()
        initPreFetchService()
        initIqvia()
        // The init trace ends only on this full path. The early return above never ends it.
        perfMonitor.end(PerfTraceConstants.PERF_TRACE_NAME_HELIOS_INIT)

        logger.d("HeliosCoreService", LoggingMetaTags.ads) { "initAfterOnBoarding DONE" }
    }
}
