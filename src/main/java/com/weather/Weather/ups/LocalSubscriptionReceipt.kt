/*
 * Holds a subscription receipt; times and the price amount are strings, while the two state and
 * type fields are ints.
 */
package com.weather.Weather.ups

data class LocalSubscriptionReceipt(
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
