/*
 * Reports a page-viewed event whose constructor argument becomes the page id, and delegates
 * building the contract to the shared pageViewedContract helper.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.pageViewedContract

/**
 * Page-viewed event for the upgrade page. Always reports the same source module, element and
 * page (`general` / `nav buttons` / `home-today`).
 */
class UpgradePageViewedEvent(name: String) :
    AnalyticEvent(
        name = NAME,
        attributes = mapOf(
            "pageId" to name,
            "sourceModule" to "general",
            "sourceElement" to "nav buttons",
            "sourcePage" to "home-today",
        ),
    ) {

    /**
     * The constructor parameter is called name, but it is the page id, not the event name, which
     * is always NAME. It is stored in this property because a plain constructor parameter cannot
     * be read inside toContract.
     */
    private val pageName: String = name

    companion object {
        const val NAME = "page-viewed"
    }

    /**
     * These fixed source values repeat the attribute map above, so both outputs describe the same
     * navigation.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent =
        pageViewedContract(
            ctx = ctx,
            pageId = pageName,
            sourceModule = "general",
            sourceElement = "nav buttons",
            sourcePage = "home-today",
        )
}
