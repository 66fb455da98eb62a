/*
 * Stand-in for the MoEngage SDK core's Logger (not served): the SDK-wide logger (companion print) and an
 * SDK instance's logger (print, log). Messages go to Logcat under the MoEngage tag; level 1 is an error.
 */
package com.moengage.core.internal.logger

import android.util.Log

class Logger(private val tag: String = TAG) {

    fun print(logLevel: Int = LOG_LEVEL_DEBUG, throwable: Throwable? = null, message: () -> String) {
        write(tag, logLevel, throwable, message)
    }

    fun log(logLevel: Int = LOG_LEVEL_DEBUG, throwable: Throwable? = null, message: () -> String) {
        write(tag, logLevel, throwable, message)
    }

    companion object {
        private const val TAG = "MoEngage"
        const val LOG_LEVEL_ERROR = 1
        const val LOG_LEVEL_DEBUG = 4

        fun print(logLevel: Int = LOG_LEVEL_DEBUG, throwable: Throwable? = null, message: () -> String) {
            write(TAG, logLevel, throwable, message)
        }

        private fun write(tag: String, logLevel: Int, throwable: Throwable?, message: () -> String) {
            if (logLevel == LOG_LEVEL_ERROR) Log.e(tag, message(), throwable) else Log.d(tag, message(), throwable)
        }
    }
}
