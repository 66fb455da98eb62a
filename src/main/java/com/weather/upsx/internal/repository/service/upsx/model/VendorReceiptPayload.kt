/*
 * Pairs a purchase token with a subscription ID, both non-null.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VendorReceiptPayload(val purchaseToken: String, val subscriptionID: String)
