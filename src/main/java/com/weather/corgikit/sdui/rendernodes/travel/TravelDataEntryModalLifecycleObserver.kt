/*
 * Logs a host's lifecycle transitions for debugging and runs a caller-supplied callback each time
 * the host stops. ON_CREATE and ON_DESTROY do nothing. Start, resume, pause and stop are logged
 * with the given tag and meta tags, and any other event is logged by name.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.util.logging.Logger
import com.weather.util.logging.logDebug

private class TravelDataEntryModalLifecycleObserver(
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>,
    private val onStop: () -> Unit,
): LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
            }

            Lifecycle.Event.ON_START -> {
                logger.logDebug(tag, metaTag, "onStart")
            }

            Lifecycle.Event.ON_RESUME -> {
                logger.logDebug(tag, metaTag, "onResume")
            }

            Lifecycle.Event.ON_PAUSE -> {
                logger.logDebug(tag, metaTag, "onPause")
            }

            Lifecycle.Event.ON_STOP -> {
                logger.logDebug(tag, metaTag, "onStop")
                // The callback runs after the log line on every ON_STOP event, so it fires again
                // each time the host is stopped after a restart.
                onStop()
            }

            Lifecycle.Event.ON_DESTROY -> {
            }

            else -> {
                logger.logDebug(
                    tag,
                    metaTag,
                    "other $event"
                )
            }
        }
    }
}
