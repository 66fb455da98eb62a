package com.weather.corgikit.diagnostics.ui

/**
 * Data class to represent the state of a mock billing row.
 */
data class MockBillingRowState(
    val toggleOn: Boolean,              // Whether the toggle is on
    val subscriptionState: MockBillingSubState, // Current subscription state
)
