/*
 * Logs lifecycle transitions under a fixed tag and meta tags, and turns start and stop events into
 * callbacks supplied by the caller. Create and destroy produce neither a log line nor a callback.
 */
package com.weather.corgikit.sdui.designlib.globals

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.util.logging.Logger

/**
 * onStart and onStop run on the thread that dispatches lifecycle events, right after their log
 * line.
 */
internal class LifecycleLogObserver(
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>,
    private val onStart: () -> Unit,
    private val onStop: () -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // Logs each lifecycle event; start and stop are also passed on to onStart()/onStop()
        when (event) {
            // These two events are left out of both logging and the callbacks, so a full cycle
            // logs only start, resume, pause and stop.
            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_DESTROY,
            -> {
                // ignored
            }

            Lifecycle.Event.ON_START -> {
                logger.d(tag, metaTag) { "onStart" }
                // The callback runs after the log line, so the log shows the event before any
                // effect of the callback.
                onStart()
            }

            Lifecycle.Event.ON_RESUME -> {
                logger.d(tag, metaTag) { "onResume" }
            }

            Lifecycle.Event.ON_STOP -> {
                logger.d(tag, metaTag) { "onStop" }
                onStop()
            }

            Lifecycle.Event.ON_PAUSE -> {
                logger.d(tag, metaTag) { "onPause" }
            }

            else -> {
                // Of the Lifecycle.Event values, only ON_ANY is left to reach this branch.
                logger.d(tag, metaTag) { "other $event" } // anything else? log it
            }
        }
    }
}
