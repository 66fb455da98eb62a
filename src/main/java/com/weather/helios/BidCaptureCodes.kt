/*
 * Enumerates bid capture outcomes, each keyed by a one-digit string for EnumConverter, with
 * BID_UNKNOWN returned as default.
 */
package com.weather.helios

import com.weather.util.enums.EnumConverter

enum class BidCaptureCodes(override val key: String) : EnumConverter<BidCaptureCodes> {
    NO_BID("0"),
    BID_ATTACHED("1"),
    BID_TIMEOUT("2"),
    BIDDING_DISABLED("3"),
    BID_ERROR("4"),
    BID_MISSING("5"),
    BID_OPTED_OUT("6"),
    BID_UNKNOWN("7");

    override val default: BidCaptureCodes get() = BID_UNKNOWN
}
