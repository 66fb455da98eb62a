/*
 * Builds the "display-impression" analytic event by packing the ad's creative, line item, slot
 * name and metrics unit-and-zone, plus the empty-render, refresh and load-error flags, into the
 * attribute map passed to AnalyticEvent.
 */
package com.weather.corgikit.analytics.analytics.model

/**
 * Nullable ad identifiers stay in the map as null values rather than being dropped; the metrics
 * key is spelled "adsMetricsUnitAndZone" inline while the other keys come from the companion
 * constants.
 */
class DisplayImpressionEvent(
    adCreativeId: String?,
    adLineItemId: String?,
    adSlotName: String,
    adMetricsUnitAndZone: String?,
    slotRenderIsEmpty: Boolean,
    metaRefresh: Boolean,
    loadError: Boolean,
) : AnalyticEvent(
    name = NAME,
    mapOf(
        "adsMetricsUnitAndZone" to adMetricsUnitAndZone,
        ATTR_AD_CREATIVE_ID to adCreativeId,
        ATTR_AD_LINE_ITEM_ID to adLineItemId,
        ATTR_AD_SLOT_NAME to adSlotName,
        ATTR_SLOT_RENDER_IS_EMPTY to slotRenderIsEmpty,
        ATTR_META_REFRESH to metaRefresh,
        ATTR_LOAD_ERROR to loadError
    )
) {
    companion object {
        const val NAME = "display-impression"
        private const val ATTR_AD_CREATIVE_ID = "adCreativeId"
        private const val ATTR_AD_LINE_ITEM_ID = "adLineItemId"
        private const val ATTR_AD_SLOT_NAME = "adSlotName"
        private const val ATTR_META_REFRESH = "metaRefresh"
        private const val ATTR_LOAD_ERROR = "loadError"
        private const val ATTR_SLOT_RENDER_IS_EMPTY = "slotRenderIsEmpty"
    }
}
