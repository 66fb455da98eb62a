package com.weather.purchases.api

/**
 * @param requestedProductId the product ID the caller requested.
 */
data class MockPurchaseRequest(val requestedProductId: String)
