/*
 * Gson-mapped pair of purchase token and subscription ID, under these exact JSON keys.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class VendorReceiptData(
        @SerializedName("purchaseToken")
        val purchaseToken: String,
        @SerializedName("subscriptionID")
        val subscriptionID: String
)
