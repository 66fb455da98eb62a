/*
 * Builds the warning text for a block URI that could not be parsed, only when invoked.
 */
package com.amplitude

internal class InvalidBlockUriLogMessage(private val uri: String) : () -> String {
    override fun invoke(): String = "Invalid session replay storage block uri: $uri"
}
