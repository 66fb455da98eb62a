/*
 * Fixed info message, built on invocation, for a block the server rejected as not in sample.
 */
package com.amplitude

internal object NotInSampleLogMessage : () -> String {
    override fun invoke(): String = "Server rejected session as not in sample. Clearing data block."
}
