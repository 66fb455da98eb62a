package com.weather.purchases.api

import com.squareup.moshi.JsonClass

/**
 * isActive and willRenew are derived from purchase at construction and are never serialized.
 */
@JsonClass(generateAdapter = true)
data class Subscription(
    val product: Product,
    val purchase: Purchase,
    val vendorType: VendorType
) {
    /**
     * Purchase is active
     */
    val isActive = purchase.isActive

    /**
     * Purchase is active and will renew
     */
    val willRenew =
        purchase.run { isActive && isAutoRenewing }
}
