/*
 * Collects three readiness signals for an ad (banner flag, background flag and background media),
 * and its setters are synchronized on the instance.
 */
package com.weather.Weather.daybreak

import com.weather.ads2.daybreak.BackgroundMediaState

open class AdReadyState {

    open var backgroundMedia: BackgroundMediaState? = null
        @Synchronized set

    private var backgroundReady: Boolean = false

    private var bannerReady: Boolean = false

    @Synchronized
    fun setBackgroundReady(backgroundReady: Boolean) {
        this.backgroundReady = backgroundReady
    }

    @Synchronized
    fun setBannerReady(bannerReady: Boolean) {
        this.bannerReady = bannerReady
    }

    open fun isReady(): Boolean {
        // All three must hold; e.g. banner and background both true while backgroundMedia is still
        // null gives false.
        return bannerReady && backgroundMedia != null && backgroundReady
    }

    override fun toString(): String {
        return "AdReadyState(bannerReady=$bannerReady, backgroundReady=$backgroundReady, backgroundMedia=$backgroundMedia)"
    }

}
