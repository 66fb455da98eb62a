/*
 * Models a page view. The attribute map holds the raw AnalyticsNode and the optional AdSlot, while
 * toContract passes the work to pageViewedContract. Unlike the other events here, it uses the
 * resolver, to turn the node and the slot into names.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.analytics.model.wrappers.AdSlot
import com.weather.corgikit.analytics.analytics.model.wrappers.AnalyticsNode
import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.pageViewedContract

internal class PageViewedEvent(
    val id: AnalyticsNode,
    private val adSlot: AdSlot?,
) : AnalyticEvent(
    name = NAME,
    attributes = mapOf(
        "pageId" to id,
        "adsMetricsUnitAndZone" to adSlot
    )
) {
    /**
     * With no ad slot, adsMetricsUnitAndZone is null and adUnitAndZone is never called. With a
     * slot, only its name is passed to the resolver.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver
    ): HightouchContractEvent = pageViewedContract(
        ctx = ctx,
        pageId = resolver.nodeName(id),
        adsMetricsUnitAndZone = adSlot?.let { resolver.adUnitAndZone(it.name) }
    )

    companion object {
        const val NAME = "page-viewed"
    }
}
