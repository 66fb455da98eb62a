package com.weather.helios.adserver.banner.service

import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Deferred cleanup job for a replaced ad view.
 */
internal class DestroyOldAdViewJob(
    private val oldAdView: AdManagerAdView?
) {
    fun invoke() {
        // A null view is skipped. A non-null view is destroyed on every invoke.
        oldAdView?.destroy()
    }
}
