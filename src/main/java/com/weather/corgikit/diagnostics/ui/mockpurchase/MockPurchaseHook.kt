/*
 * Watches the coordinator's pending mock purchase request and runs mockPurchaseHookEffect for each
 * new non-null request, passing the purchases library and the current modal; by default both
 * dependencies come from the global Koin context.
 */
package com.weather.corgikit.diagnostics.ui.mockpurchase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.view.LocalModal
import com.weather.purchases.api.MockPurchaseCoordinator
import com.weather.purchases.api.MockPurchaseRequest
import com.weather.purchases.api.MockPurchaseResult
import com.weather.purchases.api.PurchasesLib
import org.koin.core.context.GlobalContext

/**
 * Listens to [MockPurchaseCoordinator.pendingRequest] and launches an effect for every
 * request that is published, using [PurchasesLib] and the current modal.
 */
@Composable
fun MockPurchaseHook(
    coordinator: MockPurchaseCoordinator = remember { GlobalContext.get().get<MockPurchaseCoordinator>() },
    lib: PurchasesLib = remember { GlobalContext.get().get<PurchasesLib>() },
) {
    // Recomposes whenever the coordinator publishes a new pending request.
    val request by coordinator.pendingRequest.collectAsState()
    val modal = LocalModal.current
    // On null, no effect is composed, so any running effect is cancelled; keying on req restarts
    // the effect only when an unequal request arrives.
    request?.let { req ->
        LaunchedEffect(req) {
            mockPurchaseHookEffect(lib, modal, req, coordinator)
        }
    }
}

/**
 * Shows the mock purchase sheet for [request] in [modal], with the products the purchases library
 * offers at the time. A chosen product or Cancel closes the sheet and completes the request, with
 * the result or with null.
 */
private fun mockPurchaseHookEffect(
    lib: PurchasesLib,
    modal: Modal,
    request: MockPurchaseRequest,
    coordinator: MockPurchaseCoordinator,
) {
    modal.show { _ ->
        val products by lib.availableProducts.collectAsState(initial = emptyList())
        MockPurchaseSheet(
            requestedProductId = request.requestedProductId,
            availableProducts = products,
            onSubmit = { result -> onPurchaseResult(coordinator, modal, result) },
            onCancel = { onSheetDismissed(coordinator, modal) },
        )
    }
}

private fun onPurchaseResult(coordinator: MockPurchaseCoordinator, modal: Modal, result: MockPurchaseResult) {
    modal.dismiss()
    coordinator.completeRequest(result)
}

private fun onSheetDismissed(coordinator: MockPurchaseCoordinator, modal: Modal) {
    modal.dismiss()
    coordinator.completeRequest(null)
}
