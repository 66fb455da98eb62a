/*
 * Builds the purchase-abandon analytics event from the products that were offered. The constructor
 * turns the list into one "productsOffered" string for the attribute map. toContract copies that
 * same string and the fields of the context snapshot into a generated PurchaseAbandon record.
 * Nullable snapshot fields pass through unchanged, except dayOfWeek, sessionId, deviceTimeZone,
 * hourOfDay and sessionStartTime, which fall back to "" or 0.0.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.PurchaseAbandon

class PurchaseAbandonEvent(private val productsOffered: List<String>) :
    AnalyticEvent(NAME, mapOf(ATTR_PRODUCTS_OFFERED to productsOffered.toString())) {
        /**
         * Numeric snapshot values are widened to Double: an hourOfDay of 14 is sent as 14.0, and a
         * null is sent as 0.0.
         */
        override suspend fun toContract(
            ctx: ContextSnapshot,
            resolver: ContractResolver,
        ): HightouchContractEvent =
            PurchaseAbandon(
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
            const val NAME = "purchase-abandon"
            // This key is private, so PurchaseStartEvent and PurchaseCompleteEvent each declare
            // the same text separately.
            private const val ATTR_PRODUCTS_OFFERED = "productsOffered"
        }
}
