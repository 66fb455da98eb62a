package com.weather.premiumkit.billing

/**
 * One store purchase as the billing kit keeps it in its history: the product bought, when (epoch
 * millis), its subscription period (an ISO 8601 period such as "P1M", null for a one-time product)
 * and the price paid (in micros of the store's currency).
 */
data class PurchaseHistoryRecord(
    val productId: String?,
    val purchaseTime: Long,
    val subscriptionPeriod: String?,
    val amount: Long
)
