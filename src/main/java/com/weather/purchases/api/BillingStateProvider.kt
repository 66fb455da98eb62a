package com.weather.purchases.api

import kotlinx.coroutines.flow.StateFlow

/**
 * Provides billing-specific state information.
 */
interface BillingStateProvider {
    /**
     * Whether a billing flow is currently in progress.
     */
    val isBillingFlowActive: StateFlow<Boolean>
}
