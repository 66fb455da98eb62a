/*
 * Builds the "video-impression" analytic event, deriving the ad slot attributes from the video's
 * ad metrics instead of taking them as arguments.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.analytics.model.wrappers.AdSlot
import com.weather.corgikit.sdui.viewdata.Video

class VideoImpressionEvent(
    video: Video,
    adCreativeId: String?,
    slotRenderIsEmpty: Boolean,
    metaRefresh: Boolean,
    loadError: Boolean
) : AnalyticEvent(
    name = NAME,
    mapOf(
        "adsMetricsUnitAndZone" to  (video.adsMetrics?.let {
            AdSlot(it.adZone)
        } ?: ""),
        ATTR_AD_CREATIVE_ID to adCreativeId,
        ATTR_AD_SLOT_NAME to (video.adsMetrics?.adZone),
        ATTR_SLOT_RENDER_IS_EMPTY to slotRenderIsEmpty,
        ATTR_META_REFRESH to metaRefresh,
        ATTR_LOAD_ERROR to loadError
    )
) {
    companion object {
        const val NAME = "video-impression"
        private const val ATTR_AD_CREATIVE_ID = "adCreativeId"
        private const val ATTR_AD_SLOT_NAME = "adSlotName"
        private const val ATTR_META_REFRESH = "metaRefresh"
        private const val ATTR_LOAD_ERROR = "loadError"
        private const val ATTR_SLOT_RENDER_IS_EMPTY = "slotRenderIsEmpty"
    }
}
