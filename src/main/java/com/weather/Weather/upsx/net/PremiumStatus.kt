package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName
import com.weather.Weather.ups.UpsxPremiumStatus

/**
 * The user's premium purchase as UPSx's purchase route returns it; dates are UTC strings.
 */
data class PremiumStatus(
    val userId: String?,
    val purchaseId: String?,
    @SerializedName("productID")
    val productId: String?,
    val product: String?,
    val price: Double?,
    val transactionDateTime: String?,
    val expirationDateTime: String?,
    val firstTransactionDateTime: String?,
    val status: Int?,
    val vendorType: Int?,
    val term: Int?,
    val autoRenew: Boolean?,
) {
    /**
     * The store the purchase was made in (the vendor type: callers treat 0 and 2 as the Google
     * Play purchases this app manages).
     */
    val platform: Int?
        get() = vendorType
}

/**
 * The copy of this status that the UPSx data store keeps.
 */
fun PremiumStatus.toUpsxPremiumStatus(): UpsxPremiumStatus = UpsxPremiumStatus(
    userId,
    purchaseId,
    productId,
    product,
    price,
    transactionDateTime,
    expirationDateTime,
    firstTransactionDateTime,
    status,
    vendorType,
    term,
    autoRenew,
)
