/*
 * Bid capture outcomes, each with a fixed integer code from 0 to 7.
 */
package com.weather.helios.mobile.monitoring.common

enum class BidCapture(public val code:Int) {
    NO_BID(0),
    BID_ATTACHED(1),
    BID_TIMEOUT(2),
    BIDDING_DISABLED(3),
    BID_ERROR(4),
    BID_MISSING(5),
    BID_OPTED_OUT(6),
    BID_UNKNOWN(7),
    ;
}
