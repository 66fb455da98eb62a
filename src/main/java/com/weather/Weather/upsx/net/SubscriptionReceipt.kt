package com.weather.Weather.upsx.net

import com.weather.Weather.ups.LocalSubscriptionReceipt

/**
 * The Google Play subscription purchase that UPSx returns for a validated receipt; the same fields
 * as the stored LocalSubscriptionReceipt (times and price micros as strings).
 */
data class SubscriptionReceipt(
    val acknowledgementState: Int,
    val countryCode: String,
    val expiryTimeMillis: String,
    val kind: String,
    val orderId: String,
    val priceAmountMicros: String,
    val priceCurrencyCode: String,
    val purchaseType: Int,
    val startTimeMillis: String,
)

fun SubscriptionReceipt.toLocalSubscriptionReceipt(): LocalSubscriptionReceipt = LocalSubscriptionReceipt(
    acknowledgementState,
    countryCode,
    expiryTimeMillis,
    kind,
    orderId,
    priceAmountMicros,
    priceCurrencyCode,
    purchaseType,
    startTimeMillis,
)
