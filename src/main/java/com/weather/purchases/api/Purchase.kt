/*
 * Holds one purchase's product, token, timing, order and status fields; @JsonClass asks Moshi's
 * code generator to produce its JSON adapter.
 */
package com.weather.purchases.api

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Purchase(
    val productId: String,
    val token: String,
    val transactionTime: Date,
    val isActive: Boolean,
    val orderId: String,
    val state: PurchaseState,
    val isAutoRenewing: Boolean,
    val isAcknowledged: Boolean,
    val expirationTime: Date
)
