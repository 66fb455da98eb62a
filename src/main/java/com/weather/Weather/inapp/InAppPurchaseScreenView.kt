/*
 * Extends the purchase detail screen view contract with one more method, which takes a Product.
 */
package com.weather.Weather.inapp

import com.weather.premiumkit.billing.Product
import com.weather.premiumkit.ui.PurchaseDetailScreenView

interface InAppPurchaseScreenView : PurchaseDetailScreenView {
    fun initManageSubscription(product: Product)
}
