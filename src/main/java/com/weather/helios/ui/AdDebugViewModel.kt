/*
 * Follows one ad slot for a debug panel and publishes what it learns as an `AdDebugInfo` state
 * flow. On creation it builds the first panel value from the initial ad model and the Helios
 * config. It then subscribes to six core-service event streams, each narrowed to this slot. Each
 * handler replaces `lastAdModel` and, in most cases, `errorMessage`, then rebuilds the panel
 * fields under `mutex`. `report()` sends the current model's attributes as a perf trace and then
 * sets `reported`.
 */
package com.weather.helios.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.helios.AdModel
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.targeting.AdTargetingParam
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

internal class AdDebugViewModel(
    private val heliosCoreService: HeliosCoreService,
    internal val slotName: String,
    initialAdModel: AdModel,
    private val logger: Logger,
) : ViewModel() {
    /**
     * Every event handler replaces this model, and the init, update and report paths read it.
     */
    private var lastAdModel: AdModel = initialAdModel
    private val _adDebugInfo = MutableStateFlow(AdDebugInfo())

    private var job: Job by cancelingJob()

    /**
     * A null value means that an update with no explicit state shows LOADED_STATE, and any other
     * value shows ERROR_STATE. The created, requested and loaded handlers clear it, and the
     * impression handler leaves it unchanged.
     */
    private var errorMessage: String? = null

    val adDebugInfo: StateFlow<AdDebugInfo> = _adDebugInfo.asStateFlow()

    /**
     * Starts false and becomes true only at the end of `report()`; an `AdModelCreated` event sets
     * it back to false.
     */
    private val _reported = MutableStateFlow(false)
    val reported = _reported.asStateFlow()

    /**
     * Makes the read-copy-write of `_adDebugInfo` in `updateWithAdMetricsEvent` happen one call at
     * a time when several handlers run.
     */
    private val mutex = Mutex()

    companion object {
        private const val TAG = "AdDebugViewModel"

        const val LOADING_STATE = "loading"
        const val LOADED_STATE = "loaded"
        const val ERROR_STATE = "error"
        const val INIT_STATE = "init"
        const val VALUE_NA = "N/A"
    }

    init {
        // `initAdDebugInfo` must run before the first update, because it sets `errorMessage` and
        // the `sod`/`rdp` fields that `copy` keeps. The collectors are launched into this
        // coroutine, so they are its children, and cancelling `job` stops them too.
        job = viewModelScope.launch {
            _adDebugInfo.value = initAdDebugInfo()

            updateWithAdMetricsEvent(state = INIT_STATE)

            logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] Initializing: ${adDebugInfo.value}" }

            heliosCoreService.getEventFlowFor("AD_MODEL_CREATED")
                .filterAdModelCreated(this@AdDebugViewModel)
                .onEach(adModelCreatedHandler(this@AdDebugViewModel))
                .launchIn(this)

            heliosCoreService.getEventFlowFor("AD_REQUESTED")
                .filterAdRequested(this@AdDebugViewModel)
                .onEach(adRequestedHandler(this@AdDebugViewModel))
                .launchIn(this)

            heliosCoreService.getEventFlowFor("AD_LOADED")
                .filterAdLoaded(this@AdDebugViewModel)
                .onEach(adLoadedHandler(this@AdDebugViewModel))
                .launchIn(this)

            heliosCoreService.getEventFlowFor("AD_IMPRESSION")
                .filterAdImpression(this@AdDebugViewModel)
                .onEach(adImpressionHandler(this@AdDebugViewModel))
                .launchIn(this)

            heliosCoreService.getEventFlowFor("AdFailedToLoad")
                .filterAdFailedToLoad(this@AdDebugViewModel)
                .onEach(adFailedToLoadHandler(this@AdDebugViewModel))
                .launchIn(this)

            heliosCoreService.getEventFlowFor("AD_CREATIVE_FATAL_ERROR")
                .filterCreativeFatalError(this@AdDebugViewModel)
                .onEach(creativeFatalErrorHandler(this@AdDebugViewModel))
                .launchIn(this)
        }
    }

    /**
     * Merges both maps, and on a duplicate key the custom value wins because map `+` keeps the
     * right-hand entry. It drops keys that contain any listed pattern in any case, and values that
     * start with "nl". For example, {"NZCS1":"a","pos":"top","k":"nlx"} gives {"pos":"top"}.
     */
    private fun getCustParams(adModel: AdModel): String {
        val allParams = adModel.targetingParameters + adModel.customTargetingParameters

        // Keys matching any of these patterns are left out of the report
        val fulles = Regex(
            arrayOf(
                "wfxtg",
                "cxtg",
                "zcs",
                "nzcs",
                AdTargetingParam.AID.key,
                "hb_uuid"
            ).joinToString(separator = "|", prefix = "", postfix = ""),
            RegexOption.IGNORE_CASE
        )

        val filteredParams = allParams
            .filterKeys { !fulles.containsMatchIn(it) }
            .filterValues { !it.startsWith("nl") }

        // Serializes the remaining pairs as one JSON object string.
        return JSONObject(filteredParams).toString()
    }

    /**
     * Sets `errorMessage` from the model's metrics event only when that message is non-null and
     * non-empty, so an empty string ends up as null.
     */
    private suspend fun initAdDebugInfo(): AdDebugInfo {
        val config = heliosCoreService.getHeliosConfig()
        val adEvent = lastAdModel.adMetricsAppEvent

        errorMessage = if (adEvent != null && (adEvent.errorMessage?.isNotEmpty() == true)) {
            adEvent.errorMessage
        } else {
            null
        }

        return AdDebugInfo(
            sod = "${config.privacyConfig.saleOfDataConsent}",
            rdp = lastAdModel.targetingParameters.getOrDefault(AdTargetingParam.RDP.key, VALUE_NA),
        )
    }

    /**
     * When `state` is null, it is derived from `errorMessage`. Each ad field falls back to
     * VALUE_NA when the event or nested value is missing. `crid` is taken from the prebid map and
     * converted with `toString()`.
     */
    private suspend fun updateWithAdMetricsEvent(state: String? = null) {
        val adEvent = lastAdModel.adMetricsAppEvent
        mutex.withLock {
            _adDebugInfo.value = _adDebugInfo.value.copy(
                state = state ?: if (errorMessage == null) LOADED_STATE else ERROR_STATE,
                winningBidder = adEvent?.logPayload?.winningBidder ?: VALUE_NA,
                crid = adEvent?.logPayload?.prebid?.get("crid")?.toString()
                    ?: VALUE_NA,
                creativeId = adEvent?.adInfoObj?.creativeId ?: VALUE_NA,
                lineItemId = adEvent?.adInfoObj?.lineItemId ?: VALUE_NA,
                errorMessage = errorMessage
            )
        }
    }


    // The slot's events, one filter per event the debug panel follows.
    private fun Flow<HeliosEvent>.filterAdModelCreated(viewModel: AdDebugViewModel) =
        filter { (it as? HeliosEvent.AdModelCreated)?.adModel?.slotName == viewModel.slotName }

    /**
     * A safe cast that fails yields null, which never equals the non-null `slotName`, so events of
     * other types are dropped here.
     */
    private fun Flow<HeliosEvent>.filterAdRequested(viewModel: AdDebugViewModel) =
        filter { (it as? HeliosEvent.OnAdRequested)?.adModel?.slotName == viewModel.slotName }

    private fun Flow<HeliosEvent>.filterAdLoaded(viewModel: AdDebugViewModel) =
        filter { (it as? HeliosEvent.OnAdLoaded)?.adModel?.slotName == viewModel.slotName }

    private fun Flow<HeliosEvent>.filterAdImpression(viewModel: AdDebugViewModel) =
        filter { (it as? HeliosEvent.OnAdImpression)?.adModel?.slotName == viewModel.slotName }

    private fun Flow<HeliosEvent>.filterAdFailedToLoad(viewModel: AdDebugViewModel) =
        filter { (it as? HeliosEvent.OnAdFailedToLoad)?.adModel?.slotName == viewModel.slotName }

    private fun Flow<HeliosEvent>.filterCreativeFatalError(viewModel: AdDebugViewModel) =
        filter { (it as? HeliosEvent.AdCreativeFatalError)?.adModel?.slotName == viewModel.slotName }

    // A new ad model for the slot starts the panel over.
    private fun adModelCreatedHandler(viewModel: AdDebugViewModel): suspend (HeliosEvent) -> Unit = { event ->
        viewModel.lastAdModel = (event as HeliosEvent.AdModelCreated).adModel
        viewModel.errorMessage = null
        viewModel._reported.value = false
        viewModel.updateWithAdMetricsEvent(state = INIT_STATE)
    }

    /**
     * A new request clears any earlier error and shows LOADING_STATE.
     */
    private fun adRequestedHandler(viewModel: AdDebugViewModel): suspend (HeliosEvent) -> Unit = { event ->
        viewModel.lastAdModel = (event as HeliosEvent.OnAdRequested).adModel
        viewModel.errorMessage = null
        viewModel.updateWithAdMetricsEvent(state = LOADING_STATE)
    }

    /**
     * Because the error was just cleared, the derived state becomes LOADED_STATE.
     */
    private fun adLoadedHandler(viewModel: AdDebugViewModel): suspend (HeliosEvent) -> Unit = { event ->
        viewModel.lastAdModel = (event as HeliosEvent.OnAdLoaded).adModel
        viewModel.errorMessage = null
        viewModel.updateWithAdMetricsEvent()
    }

    /**
     * Keeps the current `errorMessage`, so the derived state stays as it was: LOADED_STATE, or
     * ERROR_STATE after a failure.
     */
    private fun adImpressionHandler(viewModel: AdDebugViewModel): suspend (HeliosEvent) -> Unit = { event ->
        viewModel.lastAdModel = (event as HeliosEvent.OnAdImpression).adModel
        viewModel.updateWithAdMetricsEvent()
    }

    /**
     * Stores the failure's message as it is, so whether the derived state is ERROR_STATE depends
     * on that message being non-null.
     */
    private fun adFailedToLoadHandler(viewModel: AdDebugViewModel): suspend (HeliosEvent) -> Unit = { event ->
        val failed = event as HeliosEvent.OnAdFailedToLoad
        viewModel.lastAdModel = failed.adModel
        viewModel.errorMessage = failed.error.message
        viewModel.updateWithAdMetricsEvent()
    }

    /**
     * A fixed non-null message means the derived state is always ERROR_STATE.
     */
    private fun creativeFatalErrorHandler(viewModel: AdDebugViewModel): suspend (HeliosEvent) -> Unit = { event ->
        viewModel.lastAdModel = (event as HeliosEvent.AdCreativeFatalError).adModel
        viewModel.errorMessage = "Creative fatal error"
        viewModel.updateWithAdMetricsEvent()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the init job also stops all six event collectors launched inside it.
        job.cancel()
        logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] viewModel: ${hashCode()} cleared" }
    }

    /**
     * Builds the attribute map in this order: common trace attributes, then metric attributes
     * without null or empty values, then `custTargeting`, then `description`. On a duplicate key,
     * the later entry wins.
     */
    fun report() {
        viewModelScope.launch {
            val adDebugInfo = _adDebugInfo.value

            val event =
                (lastAdModel.getCommonAdTraceAttributes(false) + (lastAdModel.adMetricsAppEvent?.buildAdMetricAttributes(
                    lastAdModel
                )?.filter { it.value != null && it.value != "" } ?: mapOf<String, String>()))
                    .toMutableMap()
                    .apply {
                        set("custTargeting", getCustParams(lastAdModel))
                    }.let {
                        // The cast holds because `custTargeting` was set to the string from
                        // `getCustParams` just above.
                        logger.d(TAG, LoggingMetaTags.ads) { "custTargeting size: ${(it["custTargeting"] as String).length}" }

                        it.toMap()
                    } + mapOf(
                    "description" to adDebugInfo.errorMessage
                )

            // Copies the report trace template, with this map as attributes and the slot name as
            // id.
            val perfEvent = PerfTraceConstants.PERF_TRACE_NAME_AD_REPORT_ERROR.copy(
                attributes = event.toMutableMap(),
                id = lastAdModel.slotName
            )

            logger.i("performance", LoggingMetaTags.ads) { "[${PerfTraceConstants.PERF_TRACE_NAME_AD_REPORT_ERROR.name}:$slotName] adModelId: ${lastAdModel.id} hasCreativeFatalError: ${lastAdModel.hasCreativeFatalError()} adMetrics: ${lastAdModel.adMetricsAppEvent?.logAppEvent}" }

            // The trace is reset, started and then ended after the delay, so each report sends a
            // fresh, short trace.
            heliosCoreService.perfMonitor.reset(perfEvent)
            heliosCoreService.perfMonitor.start(perfEvent)
            // Wait briefly before ending the trace
            delay(100)
            heliosCoreService.perfMonitor.end(perfEvent)

            // Set only after `end` returns, so an observer sees true only after the trace was
            // sent.
            _reported.value = true
        }
    }
}
