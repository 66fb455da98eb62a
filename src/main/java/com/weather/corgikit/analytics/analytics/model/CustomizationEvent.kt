/*
 * Records a reordering of customizable items as an analytics event, carrying the kind of item and
 * its order before and after the change. The constructor fills the base-class attribute map.
 * toContract builds a Customization contract from the same three values plus fields read from a
 * ContextSnapshot, and it does not use the resolver.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.Customization

/**
 * Both order lists are turned into text with List.toString, in the map and in the contract alike.
 * For example, listOf("today", "radar") becomes the single string "[today, radar]", and an empty
 * list gives "[]".
 */
public class CustomizationEvent(
    private val type: CustomizationType,
    private val previousOrder: List<String>,
    private val newOrder: List<String>
) : AnalyticEvent(
    NAME,
    mapOf(
        ATTR_TYPE to type.key,
        ATTR_PREVIOUS_ORDER to previousOrder.toString(),
        ATTR_NEW_ORDER to newOrder.toString()
    )
) {
    public override suspend fun toContract(
        ctx: ContextSnapshot,
        resolver: ContractResolver
    ): HightouchContractEvent = Customization(
        
            dayOfWeek = ctx.dayOfWeek ?: "",
            deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
            evaStatus = ctx.evaStatus ?: "",
            hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
            newOrder = newOrder.toString(),
            physicalCountry = ctx.physicalCountry,
            physicalState = ctx.physicalState,
            previousOrder = previousOrder.toString(),
            sessionId = ctx.sessionId ?: "",
            sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
            type = type.key,
            campaign = ctx.campaign,
            experimentJoinList = ctx.experimentJoinList,
            launchSource = ctx.launchSource,
            partner = ctx.partner,
            pageId = ctx.pageId,
            regime = ctx.regime,
            weatherMode = ctx.weatherMode
            )
    public companion object {
        public const val NAME: String = "customization"
        private const val ATTR_TYPE = "type"
        private const val ATTR_PREVIOUS_ORDER = "previousOrder"
        private const val ATTR_NEW_ORDER = "newOrder"
    }

    /**
     * PILLS is the only constant, so the type attribute is always "pills".
     */
    public enum class CustomizationType(public val key: String) {
        PILLS("pills");
    }
}
