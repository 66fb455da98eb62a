package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.RawContractEvent

/**
 * Analytics event published from a web view. The module id is added to the event's
 * attributes, and the contract event is built as a raw event from the name and attributes.
 */
class WebViewAnalyticsEvent(
    eventName: String,
    eventAttributes: Map<String, Any?>,
    moduleId: String,
) : AnalyticEvent(
    name = eventName,
    attributes = eventAttributes + mapOf(ATTR_MODULE_ID to moduleId),
) {
    /**
     * The attributes passed on include the module id added in the constructor.
     */
    override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver,
    ): HightouchContractEvent? = RawContractEvent.of(name, ctx, attributes)

    companion object {
        // Added after the caller's attributes, so it replaces any "moduleId" entry they already
        // hold.
        private const val ATTR_MODULE_ID = "moduleId"
    }
}
