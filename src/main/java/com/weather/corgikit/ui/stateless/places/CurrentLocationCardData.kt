package com.weather.corgikit.ui.stateless.places

import androidx.compose.runtime.Composable

/**
 * All data needed to render the "Current Location" card.
 *
 * [onTap] is required, while [onTapPrompt] defaults to a no-op so callers that
 * show no prompt can omit it.
 */
data class CurrentLocationCardData(
    val title: String,
    /** Invoked when the card is tapped. */
    val onTap: () -> Unit,
    /** Location name shown with the title; null when not available. */
    val locationName: String? = null,
    /** Prompt text; null means no prompt is shown. */
    val prompt: String? = null,
    /** Invoked when the prompt is tapped. */
    val onTapPrompt: () -> Unit = {},
    val accessLost: Boolean = false,
    /** Optional extra content for the card; null when there is none. */
    val details: (@Composable () -> Unit)? = null,
)
