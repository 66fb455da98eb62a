package com.weather.Weather.upsx.net

/**
 * A Google Play purchase sent to UPSx for receipt validation: its purchase token and product id.
 */
data class ReceiptValidationBody(
    val purchaseToken: String,
    val productId: String,
)
