/*
 * Reacts to lifecycle events by logging start, resume, pause and stop through the logger's
 * adapters, and after logging a stop it runs the onStop callback. Create and destroy events are
 * ignored.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.util.logging.Logger

internal class LifecycleDisposableObserver(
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
            Lifecycle.Event.ON_CREATE -> Unit
            Lifecycle.Event.ON_START -> logEvent("onStart")
            Lifecycle.Event.ON_RESUME -> logEvent("onResume")
            Lifecycle.Event.ON_PAUSE -> logEvent("onPause")
            Lifecycle.Event.ON_STOP -> {
                logEvent("onStop")
                // onStop runs on every ON_STOP, whether or not any adapter logged it.
                onStop()
            }
            Lifecycle.Event.ON_DESTROY -> Unit
            else -> logEvent("other $event")
        }
    }

    // Sends the message to every adapter whose filter accepts the tag
    private fun logEvent(message: String) {
        // The any check skips the loop entirely when no adapter accepts the tag and meta tags.
        if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
            for (adapter in logger.adapters) {
                if (adapter.filter.d(tag, metaTag)) {
                    // distinct drops repeated meta tags before sending, so [a, a, b] is sent as
                    // [a, b], while the filter still sees the full list.
                    adapter.d(tag, metaTag.distinct(), message)
                }
            }
        }
    }
}
