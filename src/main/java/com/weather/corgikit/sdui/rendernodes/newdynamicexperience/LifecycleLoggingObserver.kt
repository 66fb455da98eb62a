/*
 * Forwards an Android lifecycle owner's events to debug-level log adapters under a fixed tag and
 * meta tags, and runs a callback when the owner stops. onStateChanged maps each event to a message
 * and hands it to log. log writes only to the adapters whose filter accepts the tag.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.util.logging.Logger

class LifecycleLoggingObserver(
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>,
    private val onStop: () -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> log("onResume")
            Lifecycle.Event.ON_START -> log("onStart")
            // The stop callback runs after the log call, so anything it logs appears after
            // "onStop".
            Lifecycle.Event.ON_STOP -> {
                log("onStop")
                onStop()
            }
            Lifecycle.Event.ON_PAUSE -> log("onPause")
            // Create and destroy events produce no log line.
            Lifecycle.Event.ON_CREATE -> {}
            Lifecycle.Event.ON_DESTROY -> {}
            else -> log("other $event")
        }
    }

    private fun log(message: String) {
        // The any check skips the loop when no adapter accepts the tag. metaTag is deduplicated
        // before it is passed on, so ["a","a"] reaches each adapter as ["a"].
        if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
            logger.adapters.forEach { adapter ->
                if (adapter.filter.d(tag, metaTag)) {
                    adapter.d(
                        tag,
                        metaTag.distinct(),
                        message,
                    )
                }
            }
        }
    }
}
