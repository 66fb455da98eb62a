package com.weather.Weather.daybreak.model

import com.weather.ads2.config.AdSlot

/**
 * Ad configuration of one daybreak card or view: whether an ad goes there, and with which slot
 * (name, sizes) it is requested. size is only logged by its readers.
 */
data class ViewAdConfig(
        val hasAd: Boolean,
        val adSlotName: String?,
        val size: String?,
        val adSlot: AdSlot?
) {
    companion object {
        /** Shared "no ad" config. */
        @JvmField
        val NULL = ViewAdConfig(false, null, null, null)
    }
}
