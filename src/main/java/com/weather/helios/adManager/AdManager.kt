package com.weather.helios.adManager

import android.webkit.WebView
import com.weather.helios.AdModel
import com.weather.helios.ads.HeliosAdRequestBuilder
import com.weather.helios.ads.HeliosBannerView
import com.weather.helios.utils.DetailAdError
import kotlinx.coroutines.CoroutineScope

/**
 * createDefaultAdManager backs this with GoogleMobileAdsManager; both request calls run in the
 * caller's scope and return a DetailAdError or null.
 */
interface AdManager {

    val adBuilder: HeliosAdRequestBuilder

    /**
     * Initializes the ad manager.
     */
    suspend fun initialize()

    /**
     * Returns an ad view that can be added to the layout
     */
    fun getAdView(adModel: AdModel): HeliosBannerView

    /**
     * Requests the banner ad for the given model.
     */
    suspend fun requestAd(adModel: AdModel, scope: CoroutineScope): DetailAdError?

    /**
     * Requests native ads for the given model.
     */
    suspend fun requestNativeAd(adModel: AdModel, scope: CoroutineScope): DetailAdError?

    /**
     * Registers the provided web view.
     */
    fun registerWebView(webView: WebView)
}
