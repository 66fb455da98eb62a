/*
 * Builds the purchase-complete analytics event from the offered products, the bought Subscription
 * and optional source page, module and upsell placement. The constructor fills the attribute map
 * from the subscription's product and purchase. toContract builds a generated PurchaseComplete
 * record from those same values plus the context snapshot. When a source is given, it overrides
 * the matching snapshot value in the contract. When a source is null, it is left out of the map
 * and the snapshot value is used instead.
 */
package com.weather.corgikit.analytics.analytics.model

import com.weather.corgikit.analytics.hightouchcontract.ContextSnapshot
import com.weather.corgikit.analytics.hightouchcontract.ContractResolver
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.hightouchcontract.generated.PurchaseComplete
import com.weather.corgikit.toKotlinInstant
import com.weather.purchases.api.Subscription

class PurchaseCompleteEvent(
    private val productsOffered: List<String>,
    private val subscription: Subscription,
    private val sourcePage: String? = null,
    private val sourceModule: String? = null,
    private val sourceUpsellPlacement: String? = null,
) : AnalyticEvent(
        NAME,
        buildMap {
            /**
             * As in the other purchase events, the list becomes its toString text, for example
             * "[a, b]".
             */
            put(ATTR_PRODUCTS_OFFERED, productsOffered.toString())
            put(ATTR_PRODUCT_PURCHASED, subscription.product.id)
            /**
             * Expiration is sent as epoch milliseconds, so an instant one second after the epoch
             * gives 1000.
             */
            put(ATTR_PRODUCT_EXPIRATION, subscription.purchase.expirationTime.toKotlinInstant().toEpochMilliseconds())
            put(ATTR_PRODUCT_PRICE, subscription.product.price)
            put(ATTR_PRODUCT_TERM, subscription.product.term)
            /**
             * Null sources are skipped rather than stored, so the map has keys only for the
             * sources the caller supplied.
             */
            if (sourcePage != null) put(ATTR_SOURCE_PAGE, sourcePage)
            if (sourceModule != null) put(ATTR_SOURCE_MODULE, sourceModule)
            if (sourceUpsellPlacement != null) put(ATTR_SOURCE_UPSELL_PLACEMENT, sourceUpsellPlacement)
        },
    ) {
        // Each source resolves as constructor value first, then snapshot value. For example,
        // sourcePage "settings" with a snapshot page of "home" sends "settings", while a null
        // sourcePage sends "home". The expiration is the same millisecond count as in the map,
        // widened to Double (1000 becomes 1000.0). A null term stays null instead of defaulting.
        // Missing day, session id, time zone, hour and session start become "" or 0.0.
        override suspend fun toContract(
            ctx: ContextSnapshot,
            resolver: ContractResolver,
        ): HightouchContractEvent =
            PurchaseComplete(
                dayOfWeek = ctx.dayOfWeek ?: "",
                deviceTimeZone = ctx.deviceTimeZone?.toDouble() ?: 0.0,
                evaStatus = ctx.evaStatus,
                hourOfDay = ctx.hourOfDay?.toDouble() ?: 0.0,
                physicalCountry = ctx.physicalCountry,
                physicalState = ctx.physicalState,
                productExpiration = subscription.purchase.expirationTime.toKotlinInstant().toEpochMilliseconds().toDouble(),
                productPrice = subscription.product.price,
                productPurchased = subscription.product.id,
                productsOffered = productsOffered.toString(),
                sessionId = ctx.sessionId ?: "",
                sessionStartTime = ctx.sessionStartTime?.toDouble() ?: 0.0,
                sourceElement = ctx.sourceElement,
                sourceModule = sourceModule ?: ctx.sourceModule,
                sourcePage = sourcePage ?: ctx.sourcePage,
                campaign = ctx.campaign,
                experimentJoinList = ctx.experimentJoinList,
                launchSource = ctx.launchSource,
                partner = ctx.partner,
                productTerm = subscription.product.term?.toDouble(),
                regime = ctx.regime,
                sourceUpsellPlacement = sourceUpsellPlacement ?: ctx.sourceUpsellPlacement,
                weatherMode = ctx.weatherMode,
            )

        companion object {
            // This event name is distinct from "purchase-start" and "purchase-abandon", which mark
            // the earlier steps of the same flow.
            const val NAME = "purchase-complete"
            private const val ATTR_PRODUCTS_OFFERED = "productsOffered"
            private const val ATTR_PRODUCT_TERM = "productTerm"
            private const val ATTR_PRODUCT_PRICE = "productPrice"
            private const val ATTR_PRODUCT_PURCHASED = "productPurchased"
            private const val ATTR_PRODUCT_EXPIRATION = "productExpiration"
            private const val ATTR_SOURCE_PAGE = "sourcePage"
            private const val ATTR_SOURCE_MODULE = "sourceModule"
            private const val ATTR_SOURCE_UPSELL_PLACEMENT = "sourceUpsellPlacement"
        }
}
