/*
 * Installs the crash-catching default uncaught-exception handler at most once per process. setup
 * returns true only on the call that registers it. It returns false when a handler was already
 * registered or when registration throws.
 */
package com.moengage.core.internal.debugger.crashtracker

import android.content.Context
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel

internal object CrashTrackerManager {

    private var isUnCaughtExceptionHandlerRegistered = false

    internal fun setup(context: Context): Boolean {
        try {
            Logger.record { "Core_CrashTrackerManager register(): " }
            synchronized(lock = this) {
                if (isUnCaughtExceptionHandlerRegistered) {
                    return false
                }
                registerUnCaughtExceptionHandler(context)
                // The flag is set only after registration succeeds, so if registration throws, a
                // later setup call tries again.
                isUnCaughtExceptionHandlerRegistered = true
                return true
            }
        } catch (e: Throwable) {
            Logger.record(PlatformLogLevel.error, e) { "Core_CrashTrackerManager register(): " }
        }
        return false
    }

    private fun registerUnCaughtExceptionHandler(context: Context) {
        Logger.record { "Core_CrashTrackerManager registerUnCaughtExceptionHandler(): " }
        // The previous default handler is captured and passed to CrashExceptionHandler, so it
        // stays reachable after being replaced.
        val systemHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(
            CrashExceptionHandler(
                context = context,
                originalThreadExceptionHandler = systemHandler
            )
        )
    }
}
