package com.amplitude.android.engagement.bridge

/**
 * Result type that represents the outcome of an async operation.
 *
 * This sealed class provides type-safe representation of success and error cases.
 * Each instance contains a single string value: either the success data or error message.
 */
sealed class AsyncNativeBridgeResult {
    /**
     * Success result containing the operation's output data.
     *
     * @property data The successful result string
     */
    data class Success(val data: String) : AsyncNativeBridgeResult()

    /**
     * Error result containing the error message.
     *
     * @property error The error message describing what went wrong
     */
    data class Error(val error: String) : AsyncNativeBridgeResult()
}
