/*
 * Logs start, resume, pause and stop lifecycle events at debug level and runs a callback on stop,
 * while create and destroy pass silently. Each event first asks whether any adapter's filter
 * accepts the tag and meta tags. Only then does it walk the adapters again and write the message
 * to each one that accepts it, so nothing is built or sent when no adapter would take it.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.util.logging.LogAdapter
import com.weather.util.logging.Logger

class LifecycleLogObserver(
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<VMPTag>,
    private val onStop: () -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (logger.anyAdapterAccepts(tag, metaTag)) {
                    logger.logDebug(tag, "onStart", metaTag)
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                if (logger.anyAdapterAccepts(tag, metaTag)) {
                    logger.logDebug(tag, "onPause", metaTag)
                }
            }
            Lifecycle.Event.ON_STOP -> {
                if (logger.anyAdapterAccepts(tag, metaTag)) {
                    logger.logDebug(tag, "onStop", metaTag)
                }
                // The callback runs whether or not any adapter accepted the log, so stop handling
                // does not depend on logging settings.
                onStop()
            }
            Lifecycle.Event.ON_RESUME -> {
                if (logger.anyAdapterAccepts(tag, metaTag)) {
                    logger.logDebug(tag, "onResume", metaTag)
                }
            }
            // Create and destroy are dropped without logging, and any other event, such as ON_ANY,
            // is logged with its name.
            Lifecycle.Event.ON_DESTROY,
            Lifecycle.Event.ON_CREATE -> Unit
            else -> {
                if (logger.anyAdapterAccepts(tag, metaTag)) {
                    logger.logDebug(tag, "other $event", metaTag)
                }
            }
        }
    }
}

// True when at least one adapter's filter lets this tag and meta tags through.
private fun Logger.anyAdapterAccepts(tag: String, metaTag: List<VMPTag>): Boolean =
    adapters.any { it.filter.d(tag, metaTag) }

// Sends the message at debug level to every adapter whose filter accepts it.
private fun Logger.logDebug(tag: String, message: String, metaTag: List<VMPTag>) {
    for (adapter: LogAdapter in adapters) {
        if (adapter.filter.d(tag, metaTag)) {
            // Meta tags are deduplicated only for the adapter call, so a repeated tag reaches the
            // adapter once while the filter above still sees the raw list.
            adapter.d(tag, metaTag.distinct(), message)
        }
    }
}
