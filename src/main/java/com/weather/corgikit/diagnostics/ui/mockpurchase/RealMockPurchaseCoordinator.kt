package com.weather.corgikit.diagnostics.ui.mockpurchase

import com.weather.purchases.api.MockPurchaseCoordinator
import com.weather.purchases.api.MockPurchaseRequest
import com.weather.purchases.api.MockPurchaseResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Publishes mock purchase requests as a pending state and completes each one with the
 * result passed to [completeRequest], which may be null.
 */
class RealMockPurchaseCoordinator : MockPurchaseCoordinator {
    /**
     * Volatile ensures visibility across threads.
     */
    @Volatile
    private var deferred: CompletableDeferred<MockPurchaseResult?>? = null

    private val _pendingRequest = MutableStateFlow<MockPurchaseRequest?>(null)
    override val pendingRequest: StateFlow<MockPurchaseRequest?> = _pendingRequest.asStateFlow()

    /**
     * Does nothing when no request is pending. A repeat completion is ignored because a deferred
     * completes only once.
     */
    override fun completeRequest(result: MockPurchaseResult?) {
        deferred?.complete(result)
    }

    override suspend fun requestMockPurchase(requestedProductId: String): MockPurchaseResult? {
        // Only one request can be pending at a time.
        if (deferred != null) return null
        val local = CompletableDeferred<MockPurchaseResult?>()
        deferred = local
        // Published only after deferred is set, so an observer can complete the request right
        // away.
        _pendingRequest.value = MockPurchaseRequest(requestedProductId)
        // The finally block also runs on cancellation, which frees the slot for the next request.
        try {
            return local.await()
        } finally {
            _pendingRequest.value = null
            deferred = null
        }
    }
}
