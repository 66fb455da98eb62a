/*
 * Builds a page-viewed analytics event for a page reached from the profile. The page name goes in
 * as "pageId" and the fixed source "profile" as "sourcePage". The same two values appear both in
 * the attribute map and in the contract that toContract builds.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.pageViewedContract

class ProfilePaywallPageViewedEvent(name: String) :
    AnalyticEvent(NAME, mapOf("pageId" to name, "sourcePage" to "profile")) {
        /**
         * Kept as a property because the bare constructor parameter name cannot be read from
         * toContract.
         */
        private val pageName = name

        override suspend fun toContract(
            ctx: ContextSnapshot,
            resolver: ContractResolver,
        ): HightouchContractEvent =
            pageViewedContract(ctx, pageName, sourcePage = "profile")

        companion object {
            const val NAME = "page-viewed"
        }
}
