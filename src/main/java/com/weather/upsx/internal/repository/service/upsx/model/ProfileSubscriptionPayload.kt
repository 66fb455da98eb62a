/*
 * Holds the subscription record exchanged with the profile service and converts it to and from the
 * purchases API's Subscription, which pairs a Product with a Purchase and a VendorType. toApiModel
 * parses the ISO date strings and fills defaults for absent fields. fromApiModel formats the times
 * back as UTC ISO-8601 text and leaves product and status null.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.purchases.api.Product
import com.weather.purchases.api.Purchase
import com.weather.purchases.api.PurchaseState
import com.weather.purchases.api.Subscription
import com.weather.purchases.api.VendorType
import com.weather.util.datetime.DateFormatters
import com.weather.util.datetime.DateParser
import java.time.ZoneId
import java.util.Date
import java.util.Locale

@JsonClass(generateAdapter = true)
data class ProfileSubscriptionPayload(
    val product: String?,
    val productName: String,
    val productID: String,
    val price: Double,
    val transactionDateTime: String,
    val expirationDateTime: String,
    val vendorType: Int?,
    val term: Int?,
    val autoRenew: Boolean?,
    val vendorReceiptData: VendorReceiptPayload?,
    val status: Int?,
) {

    /**
     * Whenever a date string parses to null, the current time is used instead, so an unreadable
     * expirationDateTime makes both product and purchase expire now. The expiry string is parsed
     * twice, once for each object. A missing purchase token becomes "unknown", and a missing
     * vendorType maps to VendorType.PIANO.
     */
    fun toApiModel(): Subscription {
        // Construct the Product
        val product = Product(
            this.productID,
            this.productName,
            0,
            this.product ?: "",
            this.price,
            "",
            "",
            null,
            "n/a",
            "",
            this.term,
            DateParser.parseISO(
                this.expirationDateTime
            ) ?: Date()
        )

        // Construct the Purchase
        val purchase = Purchase(
            this.productID,
            this.vendorReceiptData?.purchaseToken ?: "unknown",
            DateParser.parseISO(
                this.transactionDateTime
            ) ?: Date(),
            this.status?.let { statusCode ->
                // Match the status code against the status keys, ignoring case
                val key = statusCode
                    .toString()
                    .lowercase(Locale.ROOT)
                // The numeric status is compared as decimal text against each SubscriptionStatus
                // key. For example, status 1 matches only a key spelled "1", with case ignored.
                val values = SubscriptionStatus.values()
                // With no matching key, the first constant's default is used. A null result there,
                // or a null status field, counts as active.
                val status = values.firstOrNull { it.key.lowercase(Locale.ROOT) == key }
                    ?: values.first().default
                status?.isActive() ?: true
            } ?: true,
            "unknown",
            PurchaseState.PURCHASED,
            this.autoRenew ?: false,
            true,
            DateParser.parseISO(
                this.expirationDateTime
            ) ?: Date(),
        )

        // Construct the Subscription
        return Subscription(
            product,
            purchase,
            this.vendorType
                ?.let { VendorType.getVendorType(it) }
                ?: VendorType.PIANO,
        )
    }

    companion object {
        /**
         * Times go through Instant into zone Etc/GMT before formatting, so the text is UTC
         * whatever the device zone. Product and status are sent as null, so a round trip through
         * toApiModel yields an empty product string and an active purchase.
         */
        fun fromApiModel(subscription: Subscription): ProfileSubscriptionPayload {
            return ProfileSubscriptionPayload(
                product = null,
                productName = subscription.product.name,
                productID = subscription.product.id,
                price = subscription.product.price,
                transactionDateTime = DateFormatters.US.ISO8601Utc.toText(
                    subscription.purchase.transactionTime
                        .toInstant()
                        .atZone(ZoneId.of("Etc/GMT"))
                ),
                expirationDateTime = DateFormatters.US.ISO8601Utc.toText(
                    subscription.purchase.expirationTime
                        .toInstant()
                        .atZone(ZoneId.of("Etc/GMT"))
                ),
                vendorType = subscription.vendorType.type,
                term = subscription.product.term,
                autoRenew = subscription.purchase.isAutoRenewing,
                vendorReceiptData = VendorReceiptPayload(
                    subscription.purchase.token,
                    subscription.product.id,
                ),
                status = null,
            )
        }
    }
}
