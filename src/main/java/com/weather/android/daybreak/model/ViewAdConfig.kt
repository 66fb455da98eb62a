package com.weather.android.daybreak.model

import com.weather.ads2.config.AdSlot
import com.weather.android.daybreak.model.ads.AdContainerSize

/**
 * Ad configuration for a view model: whether an ad should be attached, and with which slot and size.
 */
data class ViewAdConfig(
        val hasAd: Boolean,
        val adSlotName: String?,
        val size: AdContainerSize?,
        val adSlot: AdSlot?
) {
    companion object {
        /**
         * Shared "no ad" config. Because this is a data class, any config with the same values
         * compares equal to it.
         */
        val NULL = ViewAdConfig(false, null, null, null)
    }
}
