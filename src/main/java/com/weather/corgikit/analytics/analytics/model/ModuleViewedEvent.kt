/*
 * Reports that a module was viewed, keyed by an opaque id that the ContractResolver turns into a
 * node name and position only when the contract is built.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.moduleViewedContract

/**
 * id is typed Any and stored raw in the attribute map; only the contract uses its resolved name.
 */
class ModuleViewedEvent(
  private val id: Any,
  private val upsellPlacement: String? = null,
) : AnalyticEvent(NAME, mapOf(
  ATTR_ID to id,
  ATTR_UPSELL_PLACEMENT to upsellPlacement,
)) {

  override suspend fun toContract(
    ctx: ContextSnapshot,
    resolver: ContractResolver
  ): HightouchContractEvent? {
    // When the resolver has no name for this id, the event yields no contract and null is
    // returned.
    val moduleId = resolver.nodeName(id) ?: return null
    // Position may be null and is passed on as text, so 3 becomes "3".
    val moduleType = resolver.modulePosition(id)
    val moduleSource = upsellPlacement

    return moduleViewedContract(
      ctx = ctx,
      moduleId = moduleId,
      modulePosition = moduleType?.toString(),
      upsellPlacement = moduleSource,
    )
  }

  companion object {
    const val NAME = "module-viewed"

    private const val ATTR_ID = "moduleId"
    private const val ATTR_UPSELL_PLACEMENT = "upsellPlacement"
  }
}
