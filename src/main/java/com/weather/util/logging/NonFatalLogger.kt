/*
 * Reports non-fatal throwables with a message, plus string values keyed by CustomKey.
 */
package com.weather.util.logging

interface NonFatalLogger {
    interface CustomKey {
        val key: String
    }

    fun addCustomKey(key: CustomKey, value: String)

    fun logNonFatal(throwable: Throwable, message: String)
}
