package com.weather.helios.nativeAd

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.weather.helios.AdParameters
import com.weather.helios.R
import com.weather.helios.ads.HeliosNativeAd
import com.weather.helios.ads.LegacyHeliosAdRequest
import com.weather.helios.ads.LegacyNativeAd
import com.weather.helios.ads.LegacyResponseInfo
import com.weather.helios.common.PerfTraceConstants.PERF_TRACE_NAME_AD_LOAD
import com.weather.helios.common.PerfTraceConstants.PERF_TRACE_NAME_AD_LOAD_ERROR
import com.weather.helios.common.PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST
import com.weather.helios.common.PerfTraceConstants.PERF_TRACE_NAME_AD_REQUEST_ERROR
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.utils.AdUtils
import com.weather.util.logging.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class NativeAdViewModel(
    private val logger: Logger,
    val heliosCoreService: HeliosCoreService,
    val adParameters: AdParameters,
    private val context: Context
) : ViewModel(), KoinComponent {

    companion object {
        const val TAG = "NativeAdViewModel"
    }


    val _nativeAd = MutableStateFlow<HeliosNativeAd?>(null)
    val nativeAd: StateFlow<HeliosNativeAd?> = _nativeAd.asStateFlow()

    var adModel = heliosCoreService.getAdModel(adParameters, context)
    /**
     * The starting visibility comes from the model, so a slot that is already visible loads as
     * soon as the collector below starts.
     */
    val _isVisible = MutableStateFlow(adModel.isAdViewVisible)
    val initialAdLoadCompleted = MutableStateFlow(false)

    val showAdContainer = MutableStateFlow(true)
    val adLoadFailed = MutableStateFlow(false)

    init {
        // All three collectors are children of one coroutine in viewModelScope, so they stop
        // together when the ViewModel is cleared.
        viewModelScope.launch {
            // Listen for ON_NEW_PAGE events and clear ad when it occurs
            heliosCoreService.getEventFlowFor("ON_NEW_PAGE")
                .onEach {
                    clearNativeAd() // Clear the ad
                }.launchIn(this) // Collect this flow in the current coroutine scope

            // Listen for tab selection and reload the ad if visible
            heliosCoreService.getEventFlowFor("ON_TAB_SELECTED")
                .onEach {
                    clearNativeAd() // Clear the ad before refreshing
                    if (_isVisible.value) { // Refresh only if visible
                        // Mark the initial load as done before loading, so a later visibility
                        // change does not start a second initial load for the same tab selection.
                        initialAdLoadCompleted.value = true // Mark the initial load as completed
                        loadNativeAd()
                    }
                }.launchIn(this) // Collect this flow in the current coroutine scope

            // --- Listen for visibility changes ---
            _isVisible.onEach { isVisible ->
                // --- Debug Log Visibility ---
                logger.d(TAG, LoggingMetaTags.ads) {
                    "[${adModel.slotName}] Visibility: " + isVisible.toString() + ", Initial call: " + initialAdLoadCompleted.value
                }
                // The first visible emission does the initial load. After that, becoming visible
                // reloads only when isRefresh is set, which happens when the timer fired while the
                // slot was hidden. loadNativeAd resets isRefresh, so that deferred refresh runs
                // once.
                if (!initialAdLoadCompleted.value && isVisible) {
                    loadNativeAd()
                    initialAdLoadCompleted.value = true
                } else if (isVisible && adModel.isRefresh) {
                    logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Refresh triggered from visibility change" }
                    loadNativeAd()
                }
            }.launchIn(this)
        }
    }

    /**
     * Returns the refresh interval in seconds configured for this ad slot, or 0 if none.
     */
    private suspend fun getRefreshTime(): Long {
        val adConfigs = heliosCoreService.getAdConfigs()
        for (adSlot in adConfigs?.adConfig?.adSlot.orEmpty()) {
            if (adSlot.name == adModel.slotName) {
                return adSlot.properties?.refreshTime?.toLong() ?: 0
            }
        }
        return 0
    }

    /**
     * Binds the current ad into the vertical video layout with a full-width MediaView.
     */
    fun bindVerticalVideoNativeAdView(container: FrameLayout) {
        // Check if we have the correct ad type
        val nativeAdValue = _nativeAd.value
        if (nativeAdValue is LegacyNativeAd) {
            // Ads that are not LegacyNativeAd, or that have no underlying ad, leave the container
            // untouched.
            val ad = nativeAdValue.real ?: return

            // Create the NativeAdView
            val adViewLayout = R.layout.native_ad_vertical_video
            // Inflating with the container but attachToRoot false resolves the layout params
            // against it. The view is added explicitly below, after it is populated.
            val adView = LayoutInflater.from(container.context)
                .inflate(adViewLayout, container, false) as NativeAdView

            // Get the MediaView from the inflated layout
            val mediaView = adView.findViewById<MediaView>(R.id.native_ad_media)

            // Determine screen height using the view's context
            val screenHeight = container.context.resources.displayMetrics.heightPixels

            // Apply desired layout params:
            // Width: Full width (MATCH_PARENT)
            // Height: 70% of the screen height
            val mediaViewHeight = (screenHeight * 0.7).toInt()
            // LinearLayout params are used here, so the layout's MediaView parent has to be a
            // LinearLayout for the gravity and height to take effect.
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                mediaViewHeight // Use calculated height
            ).apply {
                gravity = Gravity.CENTER
            }
            mediaView.layoutParams = layoutParams

            // Populate the rest of the ad view (headline, CTA, etc.)
            populateVerticalVideoNativeAdView(ad, adView)

            // Add the NativeAdView to the container
            container.addView(adView)
        }
    }

    /**
     * Resetting initialAdLoadCompleted and isRefresh makes the next visible emission act as a
     * first load again. Cancelling the job stops a pending refresh from reloading the cleared
     * slot.
     */
    fun clearNativeAd() {
        _nativeAd.value?.destroy()
        _nativeAd.value = null
        adModel.isRefresh = false
        adModel.refreshJob?.cancel()
        adModel.refreshJob = null
        adModel.mrValue = 0
        initialAdLoadCompleted.value = false
    }

    override fun onCleared() {
        super.onCleared()
        // --- Debug Log onCleared ---
        logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] ViewModel onCleared" }
        _nativeAd.value?.destroy()
        _nativeAd.value = null

        adModel.refreshJob?.cancel() // Cancel refresh job on clear
    }

    suspend fun loadNativeAd() {
        try {
            // Reset the error state before loading a new ad
            adLoadFailed.value = false

            adModel.isRefresh = false

            val cache = heliosCoreService.adServer?.getCache(adModel.slotName)

            // A prefetched ad replaces the network request entirely. Every outcome on this path
            // returns, so the normal load below never runs for a slot that has a cache entry.
            if (cache != null && cache.adViewCache != null) {
                // --- Debug Log prefetched ad consumption ---
                logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Found prefetched ad in cache, awaiting result" }

                try {
                    // Await prefetch completion; a null adViewCache counts as failure.
                    val isPrefetchSuccessful = cache.adViewCache?.await() ?: false

                    if (!isPrefetchSuccessful) {
                        logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Prefetch deferred resolved with failure" }
                        adLoadFailed.value = true
                        return
                    }

                    if (cache.nativeAd == null) {
                        logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Prefetch succeeded but nativeAd is null" }
                        adLoadFailed.value = true
                        return
                    }

                    logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Using prefetched native ad" }

                    // Clean up any existing ad
                    _nativeAd.value?.destroy()

                    // Use the prefetched ad and update cache state
                    _nativeAd.value = cache.nativeAd
                    // From here on, the refresh timer, perf traces and log tags read the cached
                    // model, not the one built in the constructor. That is why adModel is a var.
                    adModel = cache // Keep the reference to the cached model

                    // Ensure container is visible (important if error occurred on previous load)
                    showAdContainer.value = true

                    startRefreshTimer()
                    return
                } catch (e: Exception) {
                    // await() can throw if the deferred was cancelled/failed
                    logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Prefetched ad await failed: ${e.message}" }
                    adLoadFailed.value = true
                    return
                }
            }

            // If we don't have a prefetched ad, load one normally
            if (!heliosCoreService.prepareAdModel(adModel, adParameters)) {
                // No timer is started on this path, so a failed preparation waits for the next
                // visibility or tab event.
                adLoadFailed.value = true // Set failed state if preparation fails
                return
            }

            val adRequest = adModel.build()
            if (adRequest != null) {
                val perfTraceAdLoad = PERF_TRACE_NAME_AD_LOAD.copy(
                    attributes = adModel.getCommonAdTraceAttributes().toMutableMap(),
                    id = adModel.slotName
                )

                val perfTraceAdLoadError = PERF_TRACE_NAME_AD_LOAD_ERROR.copy(
                    attributes = adModel.getCommonAdTraceAttributes().toMutableMap(),
                    id = adModel.slotName
                )

                // The request trace ends and both load traces are reset and started before the
                // loader fires, so the load timing starts from the request.
                viewModelScope.launch {
                    heliosCoreService.perfMonitor.apply {
                        end(PERF_TRACE_NAME_AD_REQUEST.copy(id = adModel.slotName))
                        reset(perfTraceAdLoad, perfTraceAdLoadError)
                        start(perfTraceAdLoad, perfTraceAdLoadError)
                    }
                }

                adModel.adUnitId?.let { adId ->
                    AdLoader.Builder(context, adId)
                        .forNativeAd { nativeAd ->
                            logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Native ad loaded successfully" }
                            _nativeAd.value?.destroy()
                            _nativeAd.value = LegacyNativeAd(nativeAd)
                            showAdContainer.value = true
                            startRefreshTimer()
                            viewModelScope.launch {
                                heliosCoreService.perfMonitor.end(perfTraceAdLoad)
                            }
                        }
                        .withAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(error: LoadAdError) {
                                logger.e(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Failed to load: ${error.message}" }
                                adLoadFailed.value = true // Set failed state here

                                // The timer restarts on failure too, so a failed slot tries again
                                // after the configured interval. With no interval it does not
                                // retry.
                                startRefreshTimer()

                                // Only no-fill hides the container. Other errors keep it shown,
                                // add the error details to the error trace and end that trace.
                                if (error.code == AdRequest.ERROR_CODE_NO_FILL) {
                                    showAdContainer.value = false
                                } else {
                                    viewModelScope.launch {
                                        val attributes = buildMap {
                                            put("errorCode", error.code.toString())
                                            put("message", error.message)
                                            putAll(adModel.getCommonAdTraceAttributes())
                                            putAll(AdUtils.getResponseInfoAttributes(error.responseInfo?.let {
                                                LegacyResponseInfo(it)
                                            }))
                                            put("isNativeAd", true)
                                        }
                                        heliosCoreService.perfMonitor.updateAttributes(perfTraceAdLoadError) { current ->
                                            current + attributes
                                        }
                                        heliosCoreService.perfMonitor.end(perfTraceAdLoadError)
                                    }
                                }
                            }
                        })
                        .build()
                        .loadAd((adRequest as LegacyHeliosAdRequest).real)
                }
            } else {
                logger.d(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Ad request is null" }
                adLoadFailed.value = true // Set failed state if request is null
                heliosCoreService.perfMonitor.end(PERF_TRACE_NAME_AD_REQUEST_ERROR.copy(id = adModel.slotName))
            }
        } catch (e: Exception) {
            // This also covers failures in prepareAdModel, build and the request cast. All of them
            // end as adLoadFailed with no retry timer.
            logger.e(TAG, LoggingMetaTags.ads) { "[${adModel.slotName}] Failed to load: ${e.message}" }
            adLoadFailed.value = true // Set failed state on exception
        }
    }

    /**
     * Populate a NativeAdView with an ad's content.
     */
    fun populateNativeAdView(nativeAd: NativeAd, nativeAdView: NativeAdView) {
        // Find views in the NativeAdView
        val imageView = nativeAdView.findViewById<ImageView>(R.id.native_ad_image)
        nativeAdView.headlineView = nativeAdView.findViewById<TextView>(R.id.native_ad_headline)
        nativeAdView.bodyView = nativeAdView.findViewById<TextView>(R.id.native_ad_body)
        nativeAdView.callToActionView = nativeAdView.findViewById<TextView>(R.id.native_ad_call_to_action)

        // Set native ad assets
        (nativeAdView.headlineView as? TextView)?.text = nativeAd.headline
        (nativeAdView.bodyView as? TextView)?.text = nativeAd.body

        (nativeAdView.callToActionView as? TextView)?.let {
            it.text = nativeAd.callToAction
            // OR-ing the flag adds the underline and keeps any paint flags the layout already set.
            it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // Only the first image is shown. The image view is registered with the ad only when an
        // image exists.
        if (imageView != null && nativeAd.images.isNotEmpty()) {
            val drawable = nativeAd.images[0].drawable
            imageView.setImageDrawable(drawable)
            nativeAdView.imageView = imageView
        }

        // Set the AdChoices view
        nativeAdView.adChoicesView = nativeAdView.findViewById(R.id.ad_choices_container)

        // Set the native ad only after the view is fully populated
        try {
            // If registration throws, the error is logged and the view stays filled with the ad's
            // text and image but is not registered with the ad.
            nativeAdView.nativeAd = nativeAd
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, LoggingMetaTags.ads) {
                "[${adModel.slotName}] [CA-7532] setNativeAd (populateNativeAdView) threw: ${e.message}"
            }
        }
    }

    fun populateVerticalVideoNativeAdView(nativeAd: NativeAd, nativeAdView: NativeAdView) {
        // Link the asset views
        nativeAdView.mediaView = nativeAdView.findViewById(R.id.native_ad_media)
        nativeAdView.headlineView = nativeAdView.findViewById<TextView>(R.id.native_ad_headline)
        nativeAdView.advertiserView = nativeAdView.findViewById<TextView>(R.id.native_ad_advertiser)
        nativeAdView.callToActionView = nativeAdView.findViewById<TextView>(R.id.native_ad_call_to_action)
        nativeAdView.iconView = nativeAdView.findViewById<ImageView>(R.id.native_ad_icon)

        // Set native ad assets
        (nativeAdView.headlineView as? TextView)?.text = nativeAd.headline
        (nativeAdView.advertiserView as? TextView)?.text = nativeAd.advertiser
        // The icon is optional, so the icon view keeps its layout default when the ad has none.
        nativeAd.icon?.drawable?.let {
            (nativeAdView.iconView as? ImageView)?.setImageDrawable(it)
        }

        (nativeAdView.callToActionView as? TextView)?.text = nativeAd.callToAction
        // Always set native ad after fully populating
        try {
            // The same as in populateNativeAdView: on IllegalArgumentException the view keeps its
            // populated assets but is left without the ad attached.
            nativeAdView.nativeAd = nativeAd
        } catch (e: IllegalArgumentException) {
            logger.e(TAG, LoggingMetaTags.ads) {
                "[${adModel.slotName}] [CA-7532] setNativeAd (populateVerticalVideoNativeAdView) threw: ${e.message}"
            }
        }
    }

    /** Stops a pending refresh; the slot has left the screen. */
    fun disableRefreshing() {
        adModel.refreshJob?.cancel()
        adModel.refreshJob = null
    }

    fun setVisibility(isVisible: Boolean) {
        _isVisible.value = isVisible
    }

    fun startRefreshTimer() {
        // Only one pending refresh exists per model, because starting a timer cancels any earlier
        // one.
        adModel.refreshJob?.cancel()
        adModel.refreshJob = viewModelScope.launch {
            val refreshTime = getRefreshTime()
            if (refreshTime <= 0) {
                return@launch
            }

            // The configured interval is in seconds and delay takes milliseconds. For example, 30
            // becomes 30000 ms.
            delay(refreshTime * 1000)
            adModel.mrValue = 1
            adModel.isRefresh = true
            // Clear the stored job before reloading, because loadNativeAd ends up in
            // startRefreshTimer, which cancels adModel.refreshJob; if that still pointed at this
            // running coroutine, the reload would cancel itself.
            adModel.refreshJob = null
            // Observers get null right away and keep it until the reload succeeds or fails. If the
            // slot is hidden, they keep null until it becomes visible again.
            _nativeAd.value?.destroy()
            _nativeAd.value = null // Clear old ad

            // Check visibility *before* reloading
            val shouldRefresh = _isVisible.value
            if (shouldRefresh) {
                // --- Debug Log refresh timer start ---
                logger.d(TAG, LoggingMetaTags.ads) {
                    "Refresh ad slot: ${adModel.slotName} as it is visible (isVisible: ${_isVisible.value})"
                }
                loadNativeAd() // Force refresh when timer fires
            } else {
                // --- Debug Log refresh skipped ---
                logger.d(TAG, LoggingMetaTags.ads) {
                    "Refresh skipped for ad slot: ${adModel.slotName} as it's not visible (isVisible: ${_isVisible.value})"
                }
            }
        }
    }
}
