/*
 * Destroys the given banner view when run, and does nothing if the view is null.
 */
package com.weather.helios.adserver.banner.service

import com.weather.helios.ads.HeliosBannerView

internal class DestroyOldAdJob(
    private val oldAdView: HeliosBannerView?
) {
    suspend fun run() {
        oldAdView?.destroy()
    }
}
