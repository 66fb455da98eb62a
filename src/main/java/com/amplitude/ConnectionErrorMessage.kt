/*
 * Log message supplier that embeds the failure's string form when invoked.
 */
package com.amplitude

class ConnectionErrorMessage(private val cause: Throwable) : () -> String {
    override fun invoke(): String {
        return "Connection Error: $cause"
    }
}
