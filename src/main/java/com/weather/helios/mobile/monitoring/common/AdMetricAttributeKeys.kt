/*
 * Defines the attribute names that adMetricAttributes writes into its map. Each constant is the
 * exact key that appears in the output, so changing a value renames the emitted attribute.
 */
package com.weather.helios.mobile.monitoring.common

/**
 * adMetricAttributes also writes some attributes under literal keys that are not listed here, such
 * as lineItem, bidPrice and winningBidder.
 */
object AdMetricAttributeKeys {
    const val REQUEST_ERROR_URL = "requestErrorURL"
    const val REQUEST_ERROR_CODE = "requestErrorCode"
    const val ERROR_NETWORK_REQUESTS = "errorNetworkRequests"
    const val ERROR_MESSAGE = "message"
    const val EVENT_MESSAGE = "adMetricEventMessage"
    const val HAS_MRAID = "hasMraid"
    const val CONSOLE_ERRORS = "consoleErrors"
    const val IS_BACKFILL = "isBackfill"
    const val PREBID_CRID = "prebidcrid"
    const val AMAZON_CRID = "amazoncrid"
    const val BIDDER_AD_SIZE = "bidderAdSize"
    const val IAS_PIV = "iasPiv"
    const val IAS_OBST = "iasObst"
    const val IAS_PING_TIME = "iasPingTime"
    const val IAS_TIME = "iasTime"
    const val CAT = "cat"
    const val MTYPE = "mtype"
    const val BID_EXT = "bidExt"
    const val IS_IBV = "isIBV"
    const val IBV_ERROR = "ibvError"
    const val PREBID_INFO = "prebidInfo"
    const val AMAZON_INFO = "amazonInfo"
    const val ADOMAIN = "adomain"
}
