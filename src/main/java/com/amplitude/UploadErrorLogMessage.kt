/*
 * Builds the upload error text on invocation, embedding the cause's string form.
 */
package com.amplitude

internal class UploadErrorLogMessage(private val cause: Throwable) : () -> String {
    override fun invoke(): String = "Error uploading events to server: $cause"
}
