/*
 * Stand-in for the ad-filter SDK's service locator and error reporter (the SDK is not served and
 * the tree holds only part of it): initialize records the settings, and the filter manager it hands
 * out scans nothing, so no ad is ever filtered and no listener is called.
 */
package com.mediatrust.mediafilter

import android.app.Application
import android.util.Log
import android.view.ViewGroup
import com.mediatrust.mediafilter.exceptions.NotInitializedException
import com.mediatrust.mediafilter.model.AdUnitDetails

object ServiceLocator {
    private var application: Application? = null
    var configurationHash: String? = null
        private set
    var enableEarlyDetection: Boolean = false
        private set

    fun initialize(hash: String, context: Application, enableEarlyDetection: Boolean) {
        configurationHash = hash
        application = context
        this.enableEarlyDetection = enableEarlyDetection
    }

    val filterManager: Lazy<FilterManager> = lazy {
        FilterManager(application ?: throw NotInitializedException())
    }
}

/** Filters nothing: registered ads are only counted. */
class FilterManager(val application: Application) {
    var bannerCount = 0
        private set
    var interstitialCount = 0
        private set

    fun addBanner(banner: ViewGroup, adUnitDetails: AdUnitDetails?, isPrecached: Boolean, onFiltered: MediaFilterListener) {
        bannerCount++
    }

    fun addInterstitial(interstitial: Any, adUnitDetails: AdUnitDetails?, onFiltered: MediaFilterListener) {
        interstitialCount++
    }

    fun changeBannerStatus(banner: ViewGroup, isPrecached: Boolean) {}
}

object ErrorReporter {
    fun report(where: String, e: Exception) {
        Log.w("MediaFilterSdk", where, e)
    }
}
