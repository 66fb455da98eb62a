/*
 * Holds the product ID that the view returns to requestMockPurchase when completing a mock
 * purchase.
 */
package com.weather.purchases.api

data class MockPurchaseResult(val productId: String)
