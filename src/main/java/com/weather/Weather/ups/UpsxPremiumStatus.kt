package com.weather.Weather.ups

/**
 * The stored copy of the user's premium purchase (upsx.net.PremiumStatus), field for field.
 */
data class UpsxPremiumStatus(
    val userId: String? = null,
    val purchaseId: String? = null,
    val productId: String? = null,
    val product: String? = null,
    val price: Double? = null,
    val transactionDateTime: String? = null,
    val expirationDateTime: String? = null,
    val firstTransactionDateTime: String? = null,
    val status: Int? = null,
    val vendorType: Int? = null,
    val term: Int? = null,
    val autoRenew: Boolean? = null,
)
