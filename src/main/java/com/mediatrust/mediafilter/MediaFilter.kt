/*
 * Public entry point that turns the SDK on once and forwards banner and interstitial registrations
 * to the filter manager. initialize must run first, because before that addBanner and
 * addInterstitial silently return. Each forwarding call rethrows NotInitializedException and hands
 * any other exception to ErrorReporter, so host apps see only that one failure.
 */
package com.mediatrust.mediafilter

import android.app.Application
import android.view.ViewGroup
import com.mediatrust.mediafilter.common.log.LogLevel
import com.mediatrust.mediafilter.exceptions.NotInitializedException
import com.mediatrust.mediafilter.model.AdUnitDetails

/**
 * SDK initialization and configuration service.
 */
object MediaFilter {

    /**
     * Set only after ServiceLocator.initialize returns, so an init that throws leaves it false and
     * a later call can try again.
     */
    private var initialized = false

    /**
     * Initializes the SDK.
     *
     * @param hash The configuration hash.
     */
    fun initialize(
        context: Application,
        hash: String,
        debugMode: Boolean,
        enableEarlyDetection: Boolean,
    ) {
        // Repeated calls are ignored, including ones with a different hash or debug flag.
        if (initialized) {
            return
        }
        require(hash.isNotEmpty()) { "Configuration hash must not be empty" }
        // Debug mode logs from VERBOSE up; otherwise only WARN and higher levels are logged.
        MediaFilterLogger.minLevel = if (debugMode) LogLevel.VERBOSE else LogLevel.WARN
        ServiceLocator.initialize(hash, context, enableEarlyDetection)
        initialized = true
    }

    /**
     * Initializes banner filtering.
     *
     *  @param banner The banner view.
     *
     *  @param adUnitDetails The [AdUnitDetails] object that contains your ad unit details.
     *
     *  @param isPrecached For pre-caching Ad banners.
     *
     *  @param onFiltered The [MediaFilterListener] interface.
     */
    fun addBanner(
        banner: ViewGroup,
        adUnitDetails: AdUnitDetails?,
        isPrecached: Boolean,
        onFiltered: MediaFilterListener
    ) {
        if (!initialized) {
            return
        }
        try {
            ServiceLocator.filterManager.value.addBanner(banner, adUnitDetails, isPrecached, onFiltered)
        } catch (e: NotInitializedException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.report("MediaFilter.addBanner", e)
        }
    }

    /**
     * Initializes interstitial filtering.
     *
     * @param interstitial The interstitial ad object.
     *
     * @param adUnitDetails The [AdUnitDetails] object that contains your ad unit details.
     *
     * @param onFiltered The [MediaFilterListener] interface.
     */
    fun addInterstitial(
        interstitial: Any,
        adUnitDetails: AdUnitDetails?,
        onFiltered: MediaFilterListener,
    ) {
        if (!initialized) {
            return
        }
        try {
            ServiceLocator.filterManager.value.addInterstitial(interstitial, adUnitDetails, onFiltered)
        } catch (e: NotInitializedException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.report("MediaFilter.addInterstitial", e)
        }
    }

    /**
     * Changes the status of the banner.
     * @param banner The banner view.
     * @param isPrecached The new status of the banner.
     */
    fun changeBannerStatus(
        banner: ViewGroup,
        isPrecached: Boolean,
    ) {
        // There is no initialized check here, so the call always reaches filterManager, and a
        // NotInitializedException raised there propagates to the caller.
        try {
            ServiceLocator.filterManager.value.changeBannerStatus(banner, isPrecached)
        } catch (e: NotInitializedException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.report("MediaFilter.updateSubscriptionInfo", e)
        }
    }

}
