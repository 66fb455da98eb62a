package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent

/**
 * Subclasses pass a fixed event name and an attribute map whose values may be null; toString
 * prints both.
 */
abstract class AnalyticEvent(open val name: String, open val attributes: Map<String, Any?>) {

    override fun toString(): String = "AnalyticEvent($name, $attributes)"

    /**
     * Maps this event to the Hightouch contract event it is reported as.
     */
    abstract suspend fun toContract(ctx: ContextSnapshot, resolver: ContractResolver): HightouchContractEvent?
}
