/*
 * Log message supplier for a failed remote config update.
 */
package com.amplitude

class ConfigUpdateErrorMessage(private val cause: Exception) : () -> String {
    override fun invoke(): String {
        return "Error updating config from remote: $cause"
    }
}
