/*
 * Builds the error text for a failed activity lifecycle callback registration, including the
 * cause, only when invoked.
 */
package com.amplitude

internal class ActivityCallbackErrorLogMessage(private val cause: Throwable) : () -> String {
    override fun invoke(): String = "Error registering activity lifecycle callbacks: $cause"
}
