/*
 * Forwards a lifecycle's create and destroy events to the supplied callbacks and writes a debug
 * log line for every other event. Only ON_CREATE and ON_DESTROY call the callbacks, and those two
 * are not logged.
 */
package com.weather.corgikit.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.util.logging.Logger

/**
 * Used by [LifecycleDisposableEffect]: logs lifecycle events and calls [onCreate] / [onDestroy].
 */
public class LifecycleDisposableObserver(
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>,
    private val onCreate: () -> Unit,
    private val onDestroy: () -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ): Unit = when (event) {
        Lifecycle.Event.ON_CREATE -> onCreate()
        Lifecycle.Event.ON_START -> logDebug { "onStart" }

        Lifecycle.Event.ON_RESUME -> logDebug { "onResume" }

        Lifecycle.Event.ON_PAUSE -> logDebug { "onPause" }

        Lifecycle.Event.ON_STOP -> logDebug { "onStop" }

        Lifecycle.Event.ON_DESTROY -> onDestroy()
        else -> logDebug { "other $event" }
    }

    /**
     * Sends a debug message, built only when needed, to every adapter whose filter accepts
     * [tag] with [metaTag].
     */
    private inline fun logDebug(message: () -> String) {
        // Checks the filters first so the message lambda runs only when at least one adapter will
        // accept it.
        if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d(tag, metaTag)) {
                    // Duplicate meta tags are removed before sending, so ["a", "a"] reaches the
                    // adapter as ["a"].
                    adapter.d(tag, metaTag.distinct(), text)
                }
            }
        }
    }
}
