/*
 * Installs setTimeout and clearTimeout as globals on the JavaScript context and runs callbacks by
 * posting them to the context manager's jsHandler. Each timeout gets an id from a counter starting
 * at 1. It stays in activeTimeouts until it runs or is cleared, so clearTimeout can find the
 * posted Runnable and remove it from the handler. If jsContext is null at construction, neither
 * global is installed.
 */
package com.amplitude.android.engagement.bridge

import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.quickjs.wrapper.JSCallFunction
import com.amplitude.quickjs.wrapper.JSFunction
import java.util.concurrent.atomic.AtomicLong

/**
 * Timer bridge for setTimeout/clearTimeout
 */
internal class TimerBridge(
    contextManager: ContextManager,
) : NativeBridge(contextManager) {
    private val activeTimeouts = mutableMapOf<Long, Runnable>()
    private val nextTimerId = AtomicLong(1)

    init {
        jsContext?.globalObject?.setProperty(
            "setTimeout",
            JSCallFunction { args ->
                if (args.size < 2 || args[0] !is JSFunction || args[1] !is Number) {
                    // A call with fewer than two arguments, a non-function callback or a
                    // non-numeric delay schedules nothing.
                    return@JSCallFunction null
                }

                val callback = args[0] as JSFunction
                val delay = (args[1] as Number).toLong()

                val handler = contextManager.jsHandler
                val id = nextTimerId.getAndIncrement()

                val runnable =
                    Runnable {
                        try {
                            callback.call()
                        } catch (e: Exception) {
                            AmplitudeEngagementImpl.logger.error("Error in setTimeout callback: ${e.message}", e)
                        } finally {
                            // Removing in finally drops the entry even when the callback throws,
                            // so a later clearTimeout with this id returns false.
                            activeTimeouts.remove(id)
                        }
                    }

                activeTimeouts[id] = runnable
                handler.postDelayed(runnable, delay)

                id
            },
        )

        jsContext?.globalObject?.setProperty(
            "clearTimeout",
            JSCallFunction { args ->
                if (args.isNotEmpty() && args[0] is Number) {
                    val id = (args[0] as Number).toLong()

                    val runnable = activeTimeouts[id]
                    if (runnable != null) {
                        val handler = contextManager.jsHandler
                        handler.removeCallbacks(runnable)
                        activeTimeouts.remove(id)
                        return@JSCallFunction true
                    }
                }
                false
            },
        )
    }
}
