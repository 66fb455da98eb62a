/*
 * Lazily formats the message for a failed config update from storage, including the exception.
 */
package com.amplitude

class ConfigStorageErrorLog(private val exception: Exception) : () -> String {

    override fun invoke(): String {
        return "Error updating config from storage: $exception"
    }
}
