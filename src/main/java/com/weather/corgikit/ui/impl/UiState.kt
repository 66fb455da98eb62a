package com.weather.corgikit.ui.impl

/**
 * Render-path UI state for a screen. Immutable.
 */
sealed interface UiState<out T> {
    /** Initial loading state. */
    data object Loading : UiState<Nothing>

    /** Loaded render model. */
    data class Success<out T>(val data: T) : UiState<T>

    /**
     * Failure. Defaults to the `Common:failedToLoad` message key and is retryable.
     */
    data class Error(
        val messageKey: String = "Common:failedToLoad",
        val retryable: Boolean = true,
    ) : UiState<Nothing>
}
