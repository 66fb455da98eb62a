// Stand-in for Prebid Mobile's ad units (the SDK is not served): they keep their settings, and
// fetchDemand answers at once with no bids.
package org.prebid.mobile

import org.prebid.mobile.api.data.BidInfo
import org.prebid.mobile.api.original.OnFetchDemandResult
import org.prebid.mobile.rendering.models.AdPosition

class AdSize(val width: Int, val height: Int)

class BannerParameters {
    var api: List<Signals.Api>? = null
    var adSizes: Set<AdSize>? = null
        private set

    fun setAdSizes(sizes: Set<AdSize>?) {
        adSizes = sizes
    }
}

class VideoParameters(val mimes: List<String>) {
    var playbackMethod: List<Signals.PlaybackMethod>? = null
    var skippable: Boolean? = null
    var api: List<Signals.Api>? = null
    var protocols: List<Signals.Protocols>? = null
}

class AdUnitConfiguration {
    var adPosition: AdPosition = AdPosition.UNDEFINED
}

open class AdUnit(val configId: String) {
    val configuration = AdUnitConfiguration()
    var gpid: String? = null
        private set
    var autoRefreshInterval: Int = 0
        private set
    var ortbConfig: String? = null
        private set

    fun setGpid(value: String?) {
        gpid = value
    }

    fun setAutoRefreshInterval(seconds: Int) {
        autoRefreshInterval = seconds
    }

    fun setGlobalOrtbConfig(config: String?) {
        ortbConfig = config
    }

    /** Answers at once: no bids. */
    fun fetchDemand(listener: OnFetchDemandResult) {
        listener.onComplete(BidInfo(ResultCode.NO_BIDS))
    }
}

class BannerAdUnit(configId: String, val width: Int, val height: Int) : AdUnit(configId) {
    var bannerParameters: BannerParameters? = null
        private set

    fun setBannerParameters(parameters: BannerParameters?) {
        bannerParameters = parameters
    }
}

class InStreamVideoAdUnit(configId: String, val width: Int, val height: Int) : AdUnit(configId) {
    var videoParameters: VideoParameters? = null
}

class InterstitialAdUnit(configId: String) : AdUnit(configId) {
    var bannerParameters: BannerParameters? = null
        private set
    var minWidthPercentage: Int? = null
        private set
    var minHeightPercentage: Int? = null
        private set

    fun setBannerParameters(parameters: BannerParameters?) {
        bannerParameters = parameters
    }

    fun setMinSizePercentage(width: Int, height: Int) {
        minWidthPercentage = width
        minHeightPercentage = height
    }
}
