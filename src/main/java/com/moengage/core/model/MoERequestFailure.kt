package com.moengage.core.model

/**
 * Represents the failure information returned by a call initiated to the platform.
 *
 * This class encapsulates details about why an operation failed, including the reason for failure,
 * a descriptive message, and an optional exception cause.
 *
 * @property reason The type of failure that occurred.
 * @property message A human-readable description of the error.
 * @property cause An optional [Throwable] that caused the failure, if any.
 */
public data class MoERequestFailure(
    public val reason: MoERequestFailureReason,
    public val message: String,
    public val cause: Throwable? = null
)
