/*
 * Builds a page-viewed analytics event for one named page. The name goes into the base event's
 * attribute map as "pageId", and toContract later hands it, with the context snapshot, to
 * pageViewedContract.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.pageViewedContract

class PrivacyPageViewedEvent(name: String) :
    AnalyticEvent(NAME, mapOf("pageId" to name)) {
        /**
         * Kept as a property because name is a bare constructor parameter, which toContract cannot
         * read.
         */
        private val pageName = name

        override suspend fun toContract(
            ctx: ContextSnapshot,
            resolver: ContractResolver,
        ): HightouchContractEvent =
            pageViewedContract(ctx, pageName)

        companion object {
            // This is the same event name that ProfilePaywallPageViewedEvent uses, so only the
            // attributes tell the two apart.
            const val NAME = "page-viewed"
        }
}
