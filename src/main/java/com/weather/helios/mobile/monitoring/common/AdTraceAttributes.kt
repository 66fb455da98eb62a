/*
 * Holds the attribute keys, plus a few fixed values for them, that are used in the attribute maps
 * given to AdTraceRecorder. Shared constants keep the names consistent across callers.
 */
package com.weather.helios.mobile.monitoring.common

object AdTraceAttributes {

    const val REFRESH = "refresh"
    const val FETCH_TYPE = "fetchType"
    /**
     * A value for FETCH_TYPE, not a key.
     */
    const val FETCH_TYPE_ON_DEMAND = "onDemand"
    const val AMAZON_CAPTURE = "amazonCapture"
    const val PREBID_CAPTURE = "prebidCapture"
    const val BIDDER = "bidder"
    /**
     * Values for BIDDER, not keys.
     */
    const val BIDDER_PREBID  = "Prebid"
    const val BIDDER_AMAZON  = "Amazon"
    const val BID_PRICE = "bidPrice"
    const val MR = "mr"
    const val AD_UNIT = "adUnit"
    const val LINE_ITEM = "lineItem"
    const val PAGE_ID = "pageId"
    const val SLOT_NAME = "slotName"
    const val AD_REQUEST_KVS = "adRequestKVs"
    const val CREATIVE_ID = "creativeId"
    const val RENDER_TYPE = "renderType"
    const val WINNING_BIDDER = "winningBidder"
    const val WINNING_BID_BIDDER = "winningBidBidder"
    const val REQUEST_AD_SIZES = "adSizes"

    const val ERROR_BIDDER = "errorBidder"
    const val ERROR_CODE = "errorCode"
    /**
     * Unlike the other error keys, the reported name is plain "message".
     */
    const val ERROR_MESSAGE = "message"
}
