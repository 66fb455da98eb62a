package com.weather.purchases.api

import kotlinx.coroutines.flow.StateFlow

/**
 * Coordinates mock purchase requests between the purchases module
 * and the view layer. When a mock purchase is requested, the request
 * is exposed via [pendingRequest].
 * The view shows the dialog and calls [completeRequest] when done.
 */
interface MockPurchaseCoordinator {
    /**
     * Requests a mock purchase and suspends until the view completes it.
     *
     * @param requestedProductId the product ID that triggered this purchase.
     */
    suspend fun requestMockPurchase(requestedProductId: String): MockPurchaseResult?

    /** The pending purchase request, or null if no purchase dialog is in progress. */
    val pendingRequest: StateFlow<MockPurchaseRequest?>

    /** Called by the view to signal that the purchase dialog has completed (success or cancel). */
    fun completeRequest(result: MockPurchaseResult?)
}
