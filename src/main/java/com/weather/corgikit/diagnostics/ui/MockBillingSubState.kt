package com.weather.corgikit.diagnostics.ui

/**
 * Enum to represent the different possible subscription states in the mock billing row.
 */
enum class MockBillingSubState {
    /**
     * Declaration order fixes ordinal values, so reordering changes any ordinal-based comparison.
     */
    None,        // No subscription
    Expired,     // Expired subscription
    Real,        // Real subscription
    Mocked       // Simulated subscription
}
