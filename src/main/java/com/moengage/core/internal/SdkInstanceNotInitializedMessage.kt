package com.moengage.core.internal

/**
 * Builds the log message used when an SDK instance could not be found.
 */
class SdkInstanceNotInitializedMessage(private val msg: String) : () -> String {
    override fun invoke(): String {
        // msg is appended with no separator, so callers supply any leading spacing.
        return "Core_SdkInstanceGuard withSdkInstance(): SDK not initialized$msg"
    }
}
