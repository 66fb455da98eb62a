// Stand-in for Prebid Mobile's OnFetchDemandResult (the SDK is not served).
package org.prebid.mobile.api.original

import org.prebid.mobile.api.data.BidInfo

fun interface OnFetchDemandResult {
    fun onComplete(bidInfo: BidInfo)
}
