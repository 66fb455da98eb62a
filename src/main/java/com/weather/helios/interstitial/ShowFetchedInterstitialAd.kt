/*
 * Fetches an interstitial ad from the coordinator's repository and, when one arrives, shows it on
 * the main thread. A failed fetch is logged and ends the call. A successful fetch first marks the
 * ad as shown in the shared ads state, then builds popup and impression performance traces, stores
 * them on the coordinator and starts them before display. The impression trace reuses the popup
 * trace's attributes, so the popup trace must be built first.
 */
package com.weather.helios.interstitial

import android.app.Activity
import com.weather.helios.AdsState
import com.weather.helios.ads.LegacyResponseInfo
import com.weather.helios.common.PerfTraceConstants
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.utils.AdUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowFetchedInterstitialAd(
    private val coordinator: MainInterstitialAdCoordinator,
    private val activity: Activity,
) {
    suspend fun present() {
        coordinator.logger.d(
            "InterstitialAdCoordinator",
            LoggingMetaTags.ads
        ) { "Called showFetchedInterstitialAd" }

        // Suspends until the request completes; the outcome is a Result-style value, so a failed
        // fetch arrives as a value rather than a thrown exception.
        val adResult = coordinator.interstitialRepo.request(activity.applicationContext).await()
        adResult.onFailure { error ->
            coordinator.logger.d(
                "InterstitialAdCoordinator",
                LoggingMetaTags.ads
            ) { "Interstitial decision: not-shown reason=no-ad (${error.message})" }
        }
        if (!adResult.isSuccess) return

        try {
            val ad = adResult.getOrNull() ?: return
            val adsService = coordinator.heliosCoreService

            // The state is updated before the traces are built and the ad is shown, so an
            // exception later in this block still leaves the interstitial counted.
            adsService.updateAdsState(::markInterstitialShown)
            coordinator.popupTrace = PerfTraceConstants.PERF_TRACE_NAME_POPUP_DISPLAYED.copy(
                attributes = buildMap<String, Any?> {
                    put("popupType", "Interstitial")
                    adsService.getHeliosConfig().experimentsKV?.let {
                        put("experiments", it)
                    }
                    put("responseId", ad.responseInfo.responseId)
                    put("creativeId", ad.responseInfo.responseExtras.getString("creative_id", ""))
                    put("lineItem", ad.responseInfo.responseExtras.getString("line_item_id", ""))
                }.toMutableMap()
            )

            coordinator.adImpressionTrace = PerfTraceConstants.PERF_TRACE_NAME_AD_IMPRESSION.copy(
                target = coordinator.interstitialRepo.slotname,
                attributes = mutableMapOf<String, Any?>(
                    "slotName" to coordinator.interstitialRepo.slotname
                ).apply {
                    // Popup attributes are added after slotName and response-info attributes last,
                    // so when keys collide the later map's value wins.
                    coordinator.popupTrace?.attributes?.let { putAll(it) }
                    putAll(AdUtils.getResponseInfoAttributes(LegacyResponseInfo(ad.responseInfo)))
                }
            )

            // Both traces are reset before they start, so their timing begins at this
            // presentation.
            adsService.perfMonitor.reset(coordinator.popupTrace!!, coordinator.adImpressionTrace!!)
            adsService.perfMonitor.start(coordinator.popupTrace!!, coordinator.adImpressionTrace!!)

            // Display switches to the main dispatcher because Android UI work must run on the main
            // thread.
            withContext(Dispatchers.Main) {
                presentOnMain(
                    coordinator = coordinator,
                    ad = ad,
                    activity = activity
                )
            }
        } catch (e: Exception) {
            // Any exception after a successful fetch is logged here and not rethrown.
            coordinator.logger.e(
                "InterstitialAdCoordinator",
                LoggingMetaTags.ads
            ) { "error during presentAd: $e" }
        }
    }

    /**
     * Sets the shown flag and increments the session count, so a count of 2 becomes 3; every other
     * field is copied unchanged.
     */
    private fun markInterstitialShown(state: AdsState): AdsState =
        state.copy(
            isInterstitialAdShown = true,
            interstitialsShownThisSession = state.interstitialsShownThisSession + 1,
        )
}
