/*
 * Models a page-viewed analytics event whose only attribute, pageId, is the partner code passed
 * in.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.pageViewedContract

class PartnerRedemptionPageViewedEvent(
    private val partnerCode: String,
) : AnalyticEvent(
    name = NAME,
    attributes = mapOf("pageId" to partnerCode),
) {
    companion object {
        const val NAME = "page-viewed"
    }

    /**
     * Delegates to the shared pageViewedContract builder, using the partner code as the page id.
     * The return type is nullable, so callers must handle a missing contract.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent? = pageViewedContract(ctx, partnerCode)
}
