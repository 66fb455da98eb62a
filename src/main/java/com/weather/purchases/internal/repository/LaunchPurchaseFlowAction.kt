package com.weather.purchases.internal.repository

/**
 * Launched from the purchase flow; emits the current subscription state
 * (getCurrentSubscription(), or null on failure) to [MainPurchasesRepository._activeDeviceSub].
 */
internal class LaunchPurchaseFlowAction(
    private val repository: MainPurchasesRepository,
) {
    suspend fun invoke() {
        // A failed lookup emits null rather than throwing.
        repository._activeDeviceSub.emit(repository.getCurrentSubscription().getOrNull())
    }
}
