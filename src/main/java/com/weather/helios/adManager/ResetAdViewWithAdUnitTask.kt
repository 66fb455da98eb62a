/*
 * Swaps a banner's ad view for a fresh one. The old view is destroyed, a new one is obtained from
 * the manager and given the model's ad unit id, and it is stored on the model. The deferred is
 * completed last, so anyone awaiting it resumes only once the model holds the new view.
 */
package com.weather.helios.adManager

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.weather.helios.AdModel
import com.weather.helios.ads.LegacyBannerView
import com.weather.helios.logging.LoggingMetaTags
import kotlinx.coroutines.CompletableDeferred

internal class  ResetAdViewWithAdUnitTask(private val adView: AdManagerAdView,
                                          private val manager: GoogleMobileAdsManager,
                                          private val adModel: AdModel, private val deferred: CompletableDeferred<Unit>) {

   suspend fun run() {
      // A failure in destroy is only logged, so the replacement still goes ahead.
      try {
         adView.destroy()
      } catch (e: Exception) {
         manager.logger.e("GoogleMobileAdsManager", LoggingMetaTags.ads) { "Error destroying adView: ${e.message}"}
      }
      val newAdView = manager.getAdView(adModel) as LegacyBannerView
      newAdView.real.adUnitId = adModel.adUnitId ?: "UNKNOWN UNIT ID"
      adModel.adView = newAdView
      deferred.complete(Unit)
   }
}
