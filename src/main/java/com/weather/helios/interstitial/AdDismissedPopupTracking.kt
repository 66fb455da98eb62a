/*
 * Records that an interstitial was dismissed and times a short popup-dismissed trace. It first
 * updates the shared ads state, then reads the config back and builds trace attributes from
 * experiments and the coordinator's stored popup trace. Finally, it logs the updated state to the
 * debug adapters that accept the tag.
 */
package com.weather.helios.interstitial

import com.weather.helios.AdsState
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.logging.LoggingMetaTags
import java.util.Date
import kotlinx.coroutines.delay

/**
 * Returns a copy with the session count raised by one, so 2 becomes 3, the active-refresh flag
 * cleared and the current epoch milliseconds stamped.
 */
private fun AdsState.bumpRefreshCount() = copy(
    interstitialRefreshCountThisSession = interstitialRefreshCountThisSession + 1,
    interstitialActiveRefresh = false,
    lastInterstitialShownAt = Date().time
)

internal suspend fun MainInterstitialAdCoordinator.trackAdDismissed() {
    heliosCoreService.updateAdsState(AdsState::bumpRefreshCount)
    // This is read after the update, so the log shows the bumped values.
    val adsState = heliosCoreService.getHeliosConfig().adsState
    val popupTrace = PerfTraceConstants.PERF_TRACE_NAME_POPUP_DISMISSED.copy(
        attributes = mutableMapOf<String, String>().apply {
            this["popupType"] = "Interstitial"
            heliosCoreService.getHeliosConfig().experimentsKV?.let {
                this["experiments"] = it
            }
            // Add trace attributes from the popup trace if available
            this@trackAdDismissed.popupTrace?.let {
                this["responseId"] = it.attributes.getOrDefault("responseId", "")
                this["creativeId"] = it.attributes.getOrDefault("creativeId", "")
                this["lineItem"] = it.attributes.getOrDefault("lineItem", "")
            }
        }
    )

    heliosCoreService.perfMonitor.reset(popupTrace)
    heliosCoreService.perfMonitor.start(popupTrace)
    // Keeps the trace open for at least 100 ms between start and end.
    delay(100)
    heliosCoreService.perfMonitor.end(popupTrace)
    val tags = LoggingMetaTags.ads
    // The message is built only if some adapter accepts debug output for this tag.
    if (logger.adapters.any { it.filter.d("InterstitialAdCoordinator", tags) }) {
        val logStatement = "set adsState for interstitial shown: $adsState"
        logger.adapters.filter { it.filter.d("InterstitialAdCoordinator", tags) }.forEach {
            it.d("InterstitialAdCoordinator", tags.distinct(), logStatement)
        }
    }
}
