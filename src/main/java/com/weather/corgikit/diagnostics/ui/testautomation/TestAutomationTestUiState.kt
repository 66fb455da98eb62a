package com.weather.corgikit.diagnostics.ui.testautomation

/**
 * UI state for the test automation page.
 */
data class TestAutomationTestUiState(
    val tokenId: String? = null,
    val dataInventory: String? = null,
)
