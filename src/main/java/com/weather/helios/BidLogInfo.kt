package com.weather.helios

/**
 * What one header bidder (Prebid or Amazon) did for one ad request, for the ad's traces: whether
 * bidding was disabled, timed out, failed (error) or gave a bid, and whether that bid came from the
 * cache. For a bid: its expiry in seconds (exp), the time it was received (epoch millis), and for
 * Amazon its bidder id, creative id and size.
 */
class BidLogInfo(
    val bidderName: String,
) {
    var disabled: Boolean = false
    var timeout: Boolean = false
    var hasBid: Boolean = false
    var cached: Boolean = false
    var hasExpired: Boolean = false
    var error: String? = null
    var exp: Int = 0
    var receivedTime: Long = 0L
    var bidderId: String? = null
    var crid: String? = null
    var size: String? = null

    override fun toString(): String =
        "BidLogInfo(bidderName=$bidderName, disabled=$disabled, timeout=$timeout, hasBid=$hasBid, " +
            "cached=$cached, hasExpired=$hasExpired, error=$error, exp=$exp, receivedTime=$receivedTime)"
}
