/*
 * The state of one Google Mobile Ads banner slot for GmaAdViewCompose. The ad is requested once the
 * slot first becomes visible (or on resume when ads are enabled): the core service prepares the
 * model (targeting, bids) and the ad manager sends the request. The manager's events for this slot
 * drive uiState: a loaded ad becomes AdLoaded with a banner container, a failure becomes Error, a
 * refresh or a new page asks for a new ad. App events go to the premium ad handler.
 */
package com.weather.helios.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.spatial.RelativeLayoutBounds
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.helios.AdModel
import com.weather.helios.AdParameters
import com.weather.helios.AdUiState
import com.weather.helios.BasicPremiumAdEventHandler
import com.weather.helios.PremiumAdEvent
import com.weather.helios.config.AdConfigs
import com.weather.helios.config.AdPositionType
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.utils.DetailAdError
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class AdViewModel(
    adParameters: AdParameters,
    premiumAdEvent: PremiumAdEvent,
    private val context: Context,
    val heliosCoreService: HeliosCoreService,
    val logger: Logger,
) : ViewModel() {

    var adParameters: AdParameters = adParameters
        private set

    private val slotName: String get() = adParameters.adUnit.slotName

    var adModel: AdModel = heliosCoreService.getAdModel(adParameters, context)

    /** The page key the slot is composed on (LocalAdPageKey). */
    var adPageKey: String? = null

    private var appEventListener = BasicPremiumAdEventHandler(logger, premiumAdEvent)
    private var lastAppEvent: HeliosEvent.OnAdAppEvent? = null

    private val _uiState = MutableStateFlow<AdUiState>(AdUiState.Init())
    val uiState: StateFlow<AdUiState> = _uiState.asStateFlow()

    val isAdUnrolled = MutableStateFlow(false)
    val isRefreshInProgress = MutableStateFlow(false)

    // True once the first request for this slot has been sent.
    private val _isInit = MutableStateFlow(false)
    val isInit: StateFlow<Boolean> = _isInit.asStateFlow()

    private val _creativeHasFatalError = MutableStateFlow(false)
    val creativeHasFatalError: StateFlow<Boolean> = _creativeHasFatalError.asStateFlow()

    private val _adContainerState = MutableStateFlow<AdContainer?>(null)
    val adContainerState: StateFlow<AdContainer?> = _adContainerState.asStateFlow()

    /** The slot's ad configs, read once at start (placeholder config). */
    var adConfigs: AdConfigs? = null
        private set

    private var requestJob: Job? = null
    private var isAdRequestInProgress = false
    private var bounds: RelativeLayoutBounds? = null

    /** True when the banner view holds a served ad. */
    val isViewLoaded: Boolean get() = adModel.adView?.responseInfo != null

    val adPropertyType: AdPositionType get() = adModel.positionType

    /** The most the slot may grow, from the page's max height or the model's. */
    val adSizeHeight: Dp get() = adParameters.maxAdHeight ?: adModel.maxHeight.dp

    init {
        viewModelScope.launch {
            adConfigs = heliosCoreService.getAdConfigs()
        }
        merge(
            heliosCoreService.getEventFlowFor(HeliosEvent.OnAdLoaded.NAME),
            heliosCoreService.getEventFlowFor(HeliosEvent.OnAdFailedToLoad.NAME),
            heliosCoreService.getEventFlowFor(HeliosEvent.AdCreativeFatalError.NAME),
            heliosCoreService.getEventFlowFor(HeliosEvent.OnAdAppEvent.NAME),
            heliosCoreService.getEventFlowFor(HeliosEvent.RefreshAd.NAME),
        )
            .filter { it.slotName() == slotName }
            .onEach { onEvent(it) }
            .launchIn(viewModelScope)
        heliosCoreService.getEventFlowFor(HeliosEvent.OnNewPage.NAME)
            .onEach { onNewPage() }
            .launchIn(viewModelScope)
    }

    private fun HeliosEvent.slotName(): String? = when (this) {
        is HeliosEvent.OnAdLoaded -> adModel.slotName
        is HeliosEvent.OnAdFailedToLoad -> adModel.slotName
        is HeliosEvent.AdCreativeFatalError -> adModel.slotName
        is HeliosEvent.OnAdAppEvent -> adModel.slotName
        is HeliosEvent.RefreshAd -> adModel?.slotName
        else -> null
    }

    private fun onEvent(event: HeliosEvent) {
        when (event) {
            is HeliosEvent.OnAdLoaded -> {
                adModel = event.adModel
                // A refresh loads into the banner view already hosted; only a new view needs a new
                // container.
                if (_adContainerState.value?.adView !== adModel.adView) setAdContainer(getAdContainer(context))
                isAdRequestInProgress = false
                isRefreshInProgress.value = false
                updateUiState(AdUiState.AdLoaded("ad manager: ad loaded"))
            }

            is HeliosEvent.OnAdFailedToLoad -> {
                isAdRequestInProgress = false
                isRefreshInProgress.value = false
                updateUiState(AdUiState.Error(message = DetailAdError(loadAdError = event.error, adInfoDetails = event.adModel.toString())))
            }

            is HeliosEvent.AdCreativeFatalError -> {
                _creativeHasFatalError.value = true
                heliosCoreService.refreshService?.resetRefresh(adModel)
            }

            is HeliosEvent.OnAdAppEvent -> {
                logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] app event: ${event.eventKey}" }
                if (event.eventKey != "adMetricEvent") {
                    lastAppEvent = event
                    appEventListener.onAppEvent(event.eventKey, event.eventValue, adModel)
                }
            }

            is HeliosEvent.RefreshAd -> requestAd("refresh: ${event.eventName}", force = event.force)

            else -> Unit
        }
    }

    // A new page shows the slot again: an ad already served is unrolled for it.
    private fun onNewPage() {
        if (_isInit.value && !isAdRequestInProgress) {
            updateUiState(AdUiState.Unroll("OnNewPage event received", hasCache = heliosCoreService.adServer?.hasCache(slotName) == true))
        }
    }

    fun updateUiState(state: AdUiState) {
        logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] ${_uiState.value} ⇢ $state" }
        _uiState.value = state
    }

    /** Takes the page's latest parameters; a changed slot gets its own model. */
    fun updateAdParameters(parameters: AdParameters) {
        if (parameters == adParameters) return
        val slotChanged = parameters.adUnit != adParameters.adUnit
        adParameters = parameters
        if (slotChanged) {
            requestJob?.cancel()
            isAdRequestInProgress = false
            isRefreshInProgress.value = false
            adModel = heliosCoreService.getAdModel(parameters, context)
            _isInit.value = false
            updateUiState(AdUiState.Init("ad parameters changed"))
        }
        adModel.frequencyCapInSeconds = parameters.frequencyCapInSeconds
    }

    /**
     * Sends a request for the slot unless one is running (or [force]): the core service prepares
     * the model, then the ad manager loads it; its events finish the request.
     */
    fun requestAd(reason: String, force: Boolean = false) {
        if (isAdRequestInProgress && !force) return
        isAdRequestInProgress = true
        isRefreshInProgress.value = _isInit.value
        _isInit.value = true
        logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] request ad: $reason" }
        requestJob?.cancel()
        requestJob = viewModelScope.launch {
            updateUiState(AdUiState.AdLoading(reason))
            if (!heliosCoreService.prepareAdModel(adModel, adParameters)) {
                isAdRequestInProgress = false
                isRefreshInProgress.value = false
                return@launch
            }
            heliosCoreService.adManager.requestAd(adModel, viewModelScope)?.let { error ->
                isAdRequestInProgress = false
                isRefreshInProgress.value = false
                updateUiState(AdUiState.Error(message = error))
            }
        }
    }

    fun onResume(premiumAdEvent: PremiumAdEvent, isAdEnabled: Boolean) {
        appEventListener = BasicPremiumAdEventHandler(logger, premiumAdEvent)
        adModel.adView?.resume()
        if (isAdEnabled && (!_isInit.value || _uiState.value is AdUiState.Pause)) {
            requestAd("lifecycle resume")
        }
    }

    fun onPause() {
        adModel.adView?.pause()
    }

    /**
     * The slot left composition: the container's view leaves its host so the slot can host it
     * again when it comes back; the loaded ad stays with this view model.
     */
    fun onDispose() {
        adModel.isAdViewVisible = false
        _adContainerState.value?.view?.let { view -> (view.parent as? ViewGroup)?.removeView(view) }
    }

    /** The loaded ad gets its space ([size]) and is shown. */
    fun showAd(size: DpSize) {
        logger.d(TAG, LoggingMetaTags.ads) { "[$slotName] show ad at $size" }
        updateUiState(AdUiState.AdShow("ad sized $size"))
    }

    /** An unroll with no cached ad ends with a fresh ad. */
    fun finishUnroll() {
        isAdUnrolled.value = false
        requestAd("unroll without cache")
    }

    /** Hands the last app event (premium background, video, ...) to the handler again. */
    fun reTriggerAppEvent() {
        lastAppEvent?.let { appEventListener.onAppEvent(it.eventKey, it.eventValue, adModel) }
    }

    fun updateBoundingContainer(bounds: RelativeLayoutBounds) {
        this.bounds = bounds
    }

    /** The slot became visible: the first time, its ad is requested. */
    fun reportImpressionVisibility() {
        adModel.isAdViewVisible = true
        if (!_isInit.value) requestAd("slot visible")
    }

    var adContainer: AdContainer
        get() = _adContainerState.value ?: getAdContainer(context).also { _adContainerState.value = it }
        set(value) {
            _adContainerState.value = value
        }

    @JvmName("updateAdContainer") // the property's setter has the JVM name setX
    fun setAdContainer(container: AdContainer) {
        adContainer = container
    }

    /** A banner container holding the model's ad view, taken out of any earlier parent. */
    fun getAdContainer(context: Context): AdContainer {
        val adView = adModel.adView ?: heliosCoreService.adManager.getAdView(adModel).also { adModel.adView = it }
        (adView.view.parent as? ViewGroup)?.removeView(adView.view)
        return AdContainer.Banner(FrameLayout(context), adView).also { it.viewAttachment.attach() }
    }

    /** Takes [container]'s view out of its host; the ad view itself lives on with the model. */
    fun destroyAdContainer(container: AdContainer) {
        (container.view.parent as? ViewGroup)?.removeView(container.view)
        (container as? AdContainer.Banner)?.viewAttachment?.detach()
    }

    fun cleanAdContainerSafely() {
        val container = _adContainerState.value ?: return
        try {
            destroyAdContainer(container)
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.ads) { "[$slotName] cleaning ad container failed: ${e.message}" }
        }
        _adContainerState.value = null
    }

    override fun onCleared() {
        super.onCleared()
        cleanAdContainerSafely()
        heliosCoreService.emitEvent(HeliosEvent.OnViewModelCleared(adModel))
    }

    override fun toString(): String = "AdViewModel(slotName='$slotName' ${Integer.toHexString(hashCode())})"

    private companion object {
        const val TAG = "AdViewModel"
    }
}
