/*
 * Builds the write-failure text lazily from the throwable's message; a null message shows as the
 * text null.
 */
package com.amplitude

/**
 * Log message for an error writing to a file
 */
internal class FileWriteErrorLog(private val cause: Throwable) : () -> String {
    override fun invoke(): String = "Error writing to file: ${cause.message}"
}
