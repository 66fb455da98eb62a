/*
 * Runs the payment-success callback, then emits a single Unit on the purchase-completed flow.
 */
package com.weather.purchases.internal

internal suspend fun RevCatManagerImpl.notifyPurchaseCompleted(onPaymentSuccess: () -> Unit) {
    onPaymentSuccess()
    // Not reached if onPaymentSuccess throws.
    _purchaseCompletedFlow.emit(Unit)
}
