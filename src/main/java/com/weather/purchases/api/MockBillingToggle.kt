package com.weather.purchases.api

import kotlinx.coroutines.flow.Flow

/**
 * Mock billing state, read without suspending via isEnabled or observed through flow.
 */
interface MockBillingToggle {
    /** Reactive stream of mock billing state changes. */
    val flow: Flow<Boolean>

    /** Synchronous read of current state. */
    fun isEnabled(): Boolean
}
