/*
 * Records a swipe between pages of the My Plans empty state, carrying only the two indices in its
 * attribute map.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent

class MyPlansEmptyStateSwipedEvent(
  fromIndex: Int,
  toIndex: Int
) : AnalyticEvent(
  NAME,
  mapOf(
    "from_index" to fromIndex,
    "to_index" to toIndex
  )
) {
  /**
   * Always returns null, so this event has only its attribute map and no contract form.
   */
  override suspend fun toContract(
    ctx: ContextSnapshot,
    resolver: ContractResolver
  ): HightouchContractEvent? {
    return null
  }

  companion object {
    const val NAME = "my_plans_empty_state_swiped"
  }
}
