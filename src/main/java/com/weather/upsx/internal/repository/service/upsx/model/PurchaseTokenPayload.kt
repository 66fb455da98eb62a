/*
 * Holds a purchase-token record that Moshi maps to JSON; only premium is required and non-null,
 * and every other field may be null.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseTokenPayload(
    val premium: Boolean,
    val product: String?,
    val productID: String?,
    val platform: String?,
    val term: Long?,
    val autoRenew: Boolean?,
    val transactionDateTime: String?,
    val firstTransactionDateTime: String?,
    val expirationDateTime: String?,
    val vendorType: Long?,
    val userID: String?,
)
