/*
 * Builds the snapshot-processing error text on demand from the throwable's string form.
 */
package com.amplitude

internal class ErrorProcessingMessage(private val error: Throwable) : () -> String {
    override fun invoke(): String = "Error processing snapshot: $error"
}
