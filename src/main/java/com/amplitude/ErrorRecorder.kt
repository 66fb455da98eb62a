/*
 * Stores only the latest error as one string, the throwable's class name or a message, then an
 * underscore and the source; each call overwrites it.
 */
package com.amplitude

class ErrorRecorder (
) {
    @Transient
    var lastError: String? = null

    fun recordError(throwable: Throwable, source: String) {
        runCatching {
            lastError = throwable.javaClass.getName() + "_" + source
        }.onFailure { }
    }

    fun recordError(message: String, source: String) {
        runCatching {
            lastError = "${message}_${source}"
        }.onFailure {  }
    }
}
