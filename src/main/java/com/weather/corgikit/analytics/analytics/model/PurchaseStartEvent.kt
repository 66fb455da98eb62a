/*
 * Builds the purchase-start analytics event from the list of products offered. It follows the same
 * pattern as PurchaseAbandonEvent. The list's toString text is stored under "productsOffered".
 * toContract copies that string and the context snapshot into a generated PurchaseStart record,
 * with "" or 0.0 standing in for a missing day, session id, time zone, hour or session start.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.PurchaseStart

class PurchaseStartEvent(private val productsOffered: List<String>) :
    AnalyticEvent(NAME, mapOf(ATTR_PRODUCTS_OFFERED to productsOffered.toString())) {
        /**
         * Time zone, hour and session start are widened to Double, so 14 becomes 14.0 and null
         * becomes 0.0. All other snapshot fields pass through as they are, including nulls.
         */
        override suspend fun toContract(
            ctx: ContextSnapshot,
            resolver: ContractResolver,
        ): HightouchContractEvent =
            PurchaseStart(
                dayOfWeek = ctx.dayOfWeek ?: "",
                deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
                evaStatus = ctx.evaStatus,
                hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
                physicalCountry = ctx.physicalCountry,
                physicalState = ctx.physicalState,
                productsOffered = productsOffered.toString(),
                sessionId = ctx.sessionId ?: "",
                sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
                sourceElement = ctx.sourceElement,
                sourceModule = ctx.sourceModule,
                sourcePage = ctx.sourcePage,
                campaign = ctx.campaign,
                experimentJoinList = ctx.experimentJoinList,
                launchSource = ctx.launchSource,
                partner = ctx.partner,
                regime = ctx.regime,
                sourceUpsellPlacement = ctx.sourceUpsellPlacement,
                weatherMode = ctx.weatherMode,
            )

        companion object {
            const val NAME = "purchase-start"
            // This key is private to this class and matches the text used in the other purchase
            // events.
            private const val ATTR_PRODUCTS_OFFERED = "productsOffered"
        }
}
