/*
 * Tracks whether each part of a premium ad in one slot is ready, and exposes this as flows the UI
 * can observe. Callers report the loaded state of the background image, the background video and
 * the banner through the setters. These values feed combined flows that end in premiumAdReady,
 * which is true once the banner and at least one background medium are loaded. An optional
 * HeliosCoreService, assigned from outside, affects the background height and carries analytics
 * events.
 */
package com.weather.helios.ui

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel

import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

class PremiumAdViewModel(
    private val slotName: String,
    private val logger: Logger
) : ViewModel() {

    /**
     * Starts as Nothing, and only updateUiState writes it. uiState exposes the same flow through
     * the read-only StateFlow type.
     */
    private val internalAdUiState = MutableStateFlow<PremiumAdUiState>(PremiumAdUiState.Nothing)
    val uiState: StateFlow<PremiumAdUiState> = internalAdUiState

    private val _panoramicAd: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    private val _iddAd: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    private val _bgMediaConfig: MutableStateFlow<PremiumAdBgMediaConfig?> =
        MutableStateFlow(null)

    /**
     * These backing fields must stay declared above the combined flows below. Property
     * initializers run in order, and the getters passed to combine read these fields, so moving
     * one lower would give combine a null during construction.
     */
    private val _imageLoaded: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _videoLoaded: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val _bannerAdLoaded: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val videoLoaded: MutableStateFlow<Boolean>
        get() = _videoLoaded

    private val bannerAdLoaded: MutableStateFlow<Boolean>
        get() = _bannerAdLoaded

    /**
     * Each source state flow always holds a value, so combine emits right away (false and false
     * give false) and again on every change. The transform, and its log line, runs separately for
     * each collector, and $this there is the view model, printed by its toString.
     */
    private val _combinedImageAdLoadedState: Flow<Boolean> =
        combine(imageLoaded, bannerAdLoaded) { isImageLoaded, isBannerLoaded ->
            val result = isBannerLoaded && isImageLoaded
            logger.d(TAG, LoggingMetaTags.ads) {
                "combined Image banner state ($isBannerLoaded) ($isImageLoaded) = $result $this"
            }
            result
        }

    /**
     * This follows the same rule as the image pair: video true with banner still false gives
     * false.
     */
    private val _combinedVideoAdLoadedState: Flow<Boolean> =
        combine(videoLoaded, bannerAdLoaded) { isVideoLoaded, isBannerLoaded ->
            val result = isBannerLoaded && isVideoLoaded
            logger.d(TAG, LoggingMetaTags.ads) {
                "combined video State ($isBannerLoaded) ($isVideoLoaded) = $result $this"
            }
            result
        }

    /**
     * Logs the old value, the new value and the current thread before assigning, so the log shows
     * which value is replaced.
     */
    private fun updateUiState(uiState: PremiumAdUiState) {
        logger.d(TAG, LoggingMetaTags.ads) {
            "$TAG (set state in $this, ${Thread.currentThread()}) ${internalAdUiState.value} ⇢ $uiState"
        }
        internalAdUiState.value = uiState
    }

    /**
     * The background media configuration for the ad.
     */
    val bgMediaConfig: MutableStateFlow<PremiumAdBgMediaConfig?>
        get() = _bgMediaConfig

    /**
     * Any loaded background medium is enough, for example banner true, image false and video true
     * gives true.
     */
    private val _combinedFinalLoadedState: Flow<Boolean> = combine(canShowWholeImageAd, canShowWholeVideoAd) { imageLoaded, videoLoaded ->
        imageLoaded || videoLoaded
    }

    /**
     * Null is stored as given, so collectors of bgMediaConfig see the previous config replaced by
     * null.
     */
    fun updateBackgroundMediaConfig(newBackgroundMediaState: PremiumAdBgMediaConfig?) {
        _bgMediaConfig.value = newBackgroundMediaState
        logger.d(TAG, LoggingMetaTags.ads) { "update bgMediaConfig ${_bgMediaConfig.value}" }
    }

    /**
     * [panoramicAd] indicates if the ad is panoramic or not.
     */
    val panoramicAd: MutableStateFlow<Boolean>
        get() = _panoramicAd

    fun setPanoramicAd(isPanoramic: Boolean) {
        _panoramicAd.value = isPanoramic
    }

    /**
     * [iddAd] indicates if the ad is an IDD ad or not.
     */
    val iddAd: MutableStateFlow<Boolean>
        get() = _iddAd

    fun setIddAd(isIdd: Boolean) {
        _iddAd.value = isIdd
    }

    /**
     * The image has been loaded and is ready to display.
     */
    val imageLoaded: MutableStateFlow<Boolean>
        get() = _imageLoaded

    fun setImageLoaded(isLoaded: Boolean) {
        _imageLoaded.value = isLoaded
    }

    /**
     * The video has been loaded and is ready to display.
     */
    fun setVideoLoaded(isLoaded: Boolean) {
        logger.d(TAG, LoggingMetaTags.ads) { "setVideoLoaded($isLoaded) $this)" }
        _videoLoaded.value = isLoaded
    }

    /**
     * The banner ad has been loaded and is ready to display.
     */
    fun setBannerAdLoaded(isLoaded: Boolean) {
        logger.d(TAG, LoggingMetaTags.ads) { "setBannerAdLoaded($isLoaded) $this)" }
        _bannerAdLoaded.value = isLoaded
    }

    /**
     * That background media image/video and banner is loaded and ready to display.
     */
    val canShowWholeImageAd: Flow<Boolean>
        get() = _combinedImageAdLoadedState

    val canShowWholeVideoAd: Flow<Boolean>
        get() = _combinedVideoAdLoadedState

    val premiumAdReady: Flow<Boolean>
        get() = _combinedFinalLoadedState

    /**
     * Some ad slots use different heights for the media.
     * This function calculates the ad background size which can be used to adjust the media content size.
     */
    fun calculateIMBgSize(
        adSize: DpSize,
    ): DpSize {
        // Only the listed IM slots get a fixed height, and the width always comes from adSize.
        // Every other slot gets adSize back unchanged.
        return if (IM_SLOTS.contains(slotName) || slotName == SEVERE_WEATHER_IM_SLOT) {
            // Example: weather.marquee at 360x250, in the top-nav experiment but not in sub-ad
            // nav, gives 360x624. In sub-ad nav, outside the experiment, or with heliosCoreService
            // still null, it gives 360x600.
            val targetHeight = if (heliosCoreService?.inTopNavExperiment == true) {
                if (heliosCoreService?.inSubAdNav == true) {
                    DEFAULT_IM_FIXED_HEIGHT
                } else {
                    TOP_NAV_IM_FIXED_HEIGHT
                }
            } else {
                DEFAULT_IM_FIXED_HEIGHT
            }
            DpSize(width = adSize.width, height = targetHeight)
        } else adSize
    }

    /**
     * For injecting some core dependencies for call-outs etc
     */
    var heliosCoreService: HeliosCoreService? = null

    /**
     * Emits an ad interaction analytics event with the given attributes.
     */
    fun logInteractionEvent(attrs: Map<String, Any>) {
        // Does nothing while heliosCoreService is null, so events sent before it is assigned are
        // dropped.
        heliosCoreService?.emitEvent(
            HeliosEvent.LogAnalyticsEvent(
                eventType = "logAdInteraction",
                attributes = attrs
            )
        )
    }

    override fun toString(): String {
        // The hex hash code tells apart instances with the same slot name in the log lines that
        // print this.
        return "PremiumAdViewModel(slotName='$slotName' ${Integer.toHexString(hashCode())})"
    }

    companion object {
        private const val TAG = "PremiumAdViewModel"
        const val IM_SLOT = "weather.marquee"
        const val HOURLY_IM_SLOT = "weather.marqueehourly"
        const val SEVERE_WEATHER_IM_SLOT = "weather.locsevere"
        const val HOURLY_IM_SEVERE_SLOT = "weather.hourlylocsevere"
        val IM_SLOTS =
            setOf(IM_SLOT, HOURLY_IM_SLOT, SEVERE_WEATHER_IM_SLOT, HOURLY_IM_SEVERE_SLOT)
        val DEFAULT_IM_FIXED_HEIGHT = 600.dp
        val TOP_NAV_IM_FIXED_HEIGHT = 624.dp

    }
}
