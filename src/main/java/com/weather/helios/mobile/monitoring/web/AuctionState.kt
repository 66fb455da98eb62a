package com.weather.helios.mobile.monitoring.web

import com.weather.helios.mobile.monitoring.common.BidCapture

/**
 * Everything known about the current request's auction, as a plain, immutable snapshot.
 *
 * Pure and platform-free: this type holds the decision logic only.
 */
data class AuctionState(
    val started: Boolean = false,
    val completed: Boolean = false,
    val hasBid: Boolean = false,
    val timedOut: Boolean = false,
    val error: Boolean = false,
    /** A later auction completed after the one that built the outbound ad request. */
    val lateForRequest: Boolean = false,
    val skipped: Boolean = false,
) {
    /** Null when there is no outcome to report yet. Consent and [enabled] only matter before the auction started. */
    fun capture(saleOfDataConsent: Boolean, enabled: Boolean, adRequested: Boolean): BidCapture? = when {
        !started -> when {
            // Consent is checked first, so an opted-out user reports BID_OPTED_OUT even when
            // bidding is disabled.
            !saleOfDataConsent -> BidCapture.BID_OPTED_OUT
            // Enabled but never started counts as an error only once the ad is requested.
            enabled && !skipped -> if (adRequested) BidCapture.BID_ERROR else null
            else -> BidCapture.BIDDING_DISABLED
        }
        // An unfinished auction is a timeout only once the ad was requested.
        !completed -> if (adRequested) BidCapture.BID_TIMEOUT else null // started but still unfinished
        // A bid outranks the timedOut and error flags, because those branches come later.
        hasBid -> if (lateForRequest) BidCapture.BID_MISSING else BidCapture.BID_ATTACHED
        timedOut -> BidCapture.BID_TIMEOUT
        error -> BidCapture.BID_ERROR
        else -> BidCapture.NO_BID
    }

    /**
     * True when bidding was enabled with consent yet the auction never started. [skipped] counts
     * as started here, so a skipped auction is not a failure.
     */
    fun failedToStart(saleOfDataConsent: Boolean, enabled: Boolean): Boolean =
        saleOfDataConsent && enabled && !started && !skipped
}
