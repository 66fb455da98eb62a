/*
 * Captures a throwable's message and stack trace as strings; with a null throwable, both lateinit
 * fields stay unset.
 */
package com.sdk.growthbook.Utils

class GBError(
    error: Throwable?,
) {
    lateinit var errorMessage: String
    lateinit var stackTrace: String

    init {
        if (error != null) {
            this.errorMessage = error.message ?: ""
            stackTrace = error.stackTraceToString()
        }
    }
}
