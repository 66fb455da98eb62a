/*
 * Runs callbacks on the Android main thread through a Handler bound to the main Looper. Each
 * callback is logged before it runs, and any Throwable it throws is logged as an error instead of
 * being propagated.
 */
package com.moengage.platform.internal.thread.system

import android.os.Handler
import android.os.Looper
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel

internal class AndroidMainThreadHandler : MainThreadHandler {

    private val tag = "PLATFORM_1.1.0_AndroidMainThreadHandler"

    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun handle(message: () -> Unit) {
        // Returns at once; the lambda runs later, in posting order, on the main thread.
        handler.post { executeMessage(message) }
    }

    private fun executeMessage(message: () -> Unit) {
        try {
            Logger.record { describeExecution(message) }
            message()
        } catch (throwable: Throwable) {
            Logger.record(PlatformLogLevel.error, throwable) { describeTag() }
        }
    }

    private fun describeExecution(message: () -> Unit) = "$tag handle() : executing: ${message::class.java}"

    private fun describeTag() = "$tag handle() : "
}
