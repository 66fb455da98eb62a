/*
 * Records that the My Plans empty state was shown, carrying the platform and user tier in its
 * attribute map.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent

class MyPlansEmptyStateViewedEvent(
  platform: String,
  userTier: String
) : AnalyticEvent(
  NAME,
  mapOf(
    "platform" to platform,
    "user_tier" to userTier
  )
) {
  /**
   * Always returns null, so this event exists only as its attribute map with no contract form.
   */
  override suspend fun toContract(
    ctx: ContextSnapshot,
    resolver: ContractResolver
  ): HightouchContractEvent? {
    return null
  }

  companion object {
    const val NAME = "my_plans_empty_state_viewed"
  }
}
