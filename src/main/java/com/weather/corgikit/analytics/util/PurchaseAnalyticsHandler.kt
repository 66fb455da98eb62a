/*
 * Declares the callbacks through which a purchase flow reports analytics, from product setup
 * through selection and purchase to the end of the flow.
 */
package com.weather.corgikit.analytics.util

import com.weather.purchases.api.Product
import com.weather.purchases.api.Subscription

interface PurchaseAnalyticsHandler {
    fun init(productIds: List<String>)
    /**
     * Both source arguments default to null, so callers may omit them.
     */
    fun started(sourceModule: String? = null, sourcePage: String? = null)
    fun selected(product: Product)
    fun purchased(subscription: Subscription)
    fun finished()
}
