/*
 * Logs a lifecycle owner's start, resume, pause and stop events and runs the onStop callback on
 * each stop. Create and destroy events are neither logged nor acted on.
 */
package com.weather.helios.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.util.logging.Logger

class LifecycleDisposableObserver(
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>,
    private val onStop: () -> Unit
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {

            }
            Lifecycle.Event.ON_START -> {
                log("onStart")
            }
            Lifecycle.Event.ON_RESUME -> {
                log("onResume")
            }
            Lifecycle.Event.ON_PAUSE -> {
                log("onPause")
            }
            Lifecycle.Event.ON_STOP -> {
                log("onStop")
                // Runs after the stop message is logged, and again on every later stop if the
                // owner restarts.
                onStop()
            }
            Lifecycle.Event.ON_DESTROY -> {

            }
            else -> {
                // Covers any remaining event value, such as ON_ANY, logging its name.
                log("other $event")
            }
        }
    }

    // Sends the message to every adapter whose filter accepts this tag and meta tags.
    private fun log(message: String) {
        val metaTag = metaTag
        // Skips the loop when no adapter's filter accepts; each adapter's filter is then checked
        // again before sending.
        if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
            logger.adapters.forEach { adapter ->
                if (adapter.filter.d(tag, metaTag)) {
                    // Duplicate meta tags are removed before each accepting adapter receives them.
                    val metaTagCopy = metaTag.distinct()
                    adapter.d(tag, metaTagCopy, message)
                }
            }
        }
    }
}
