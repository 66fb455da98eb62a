/*
 * Holds purchase details for Gson, where most keys keep their property names and platform is
 * written under vendorType.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

/**
 * Unless given, vendorType is 1 and autoRenew is true.
 */
data class CreatePurchaseData(
    val price: Double,
    val transactionDateTime: String,
    val expirationDateTime: String,
    val vendorReceiptData: VendorReceiptData?,
    val term: Long,
    @SerializedName("productName") val productName: String,
    @SerializedName("productID") val productId: String,
    @SerializedName("vendorType") val platform: Int = 1,
    val autoRenew: Boolean = true
)
