/*
 * Saves the deep-link campaign, partner and UTM values that are not null to the analytics context
 * repository, inside a coroutine started on the injected scope.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainAnalyticsDeepLinkParamsHandler(
  private val contextRepository: AnalyticsContextRepository,
  private val coroutineScope: CoroutineScope,
) : AnalyticsDeepLinkParamsHandler {

  override fun handle(
    campaign: String?,
    partner: String?,
    utmSource: String?,
    utmMedium: String?,
    utmCampaign: String?,
  ) {
    // When all five values are null, no coroutine is launched at all.
    if (listOf(campaign, partner, utmSource, utmMedium, utmCampaign).all { null == it }) return
    // handle returns before the saves finish. The saves run one after another in this order, and a
    // null value skips its save, leaving that field untouched by this call.
    coroutineScope.launch {
      campaign?.let { contextRepository.saveCampaign(it) }
      partner?.let { contextRepository.savePartner(it) }
      utmSource?.let { contextRepository.saveUtmSource(it) }
      utmMedium?.let { contextRepository.saveUtmMedium(it) }
      utmCampaign?.let { contextRepository.saveUtmCampaign(it) }
    }
  }
}
