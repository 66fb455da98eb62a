/*
 * Lifecycle observer that logs start, resume, pause and stop transitions at debug level through
 * each logger adapter whose filter accepts the given tag and meta tags. On stop it also runs the
 * supplied callback. Create and destroy are ignored, and any remaining event is logged with its
 * name. Each branch first asks whether any adapter would accept the message, so disabled logging
 * does no per-adapter work.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.util.logging.Logger

internal class StoryLifecycleObserver(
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
            // ON_CREATE and ON_DESTROY produce neither a log line nor a callback.
            Lifecycle.Event.ON_CREATE -> {}
            Lifecycle.Event.ON_START ->
                if (logger.adapters.any { i -> i.filter.d(tag, metaTag) }) {
                    logger.adapters.forEach { adapter ->
                        if (adapter.filter.d(tag, metaTag)) {
                            adapter.d(tag, metaTag, "onStart")
                        }
                    }
                }

            Lifecycle.Event.ON_RESUME ->
                if (logger.adapters.any { i -> i.filter.d(tag, metaTag) }) {
                    logger.adapters.forEach { adapter ->
                        if (adapter.filter.d(tag, metaTag)) {
                            adapter.d(tag, metaTag, "onResume")
                        }
                    }
                }

            Lifecycle.Event.ON_PAUSE ->
                if (logger.adapters.any { i -> i.filter.d(tag, metaTag) }) {
                    logger.adapters.forEach { adapter ->
                        if (adapter.filter.d(tag, metaTag)) {
                            adapter.d(tag, metaTag, "onPause")
                        }
                    }
                }

            Lifecycle.Event.ON_STOP -> {
                if (logger.adapters.any { i -> i.filter.d(tag, metaTag) }) {
                    logger.adapters.forEach { adapter ->
                        if (adapter.filter.d(tag, metaTag)) {
                            adapter.d(tag, metaTag, "onStop")
                        }
                    }
                }

                // The callback runs after the stop log line, and it runs even when no adapter
                // accepts debug output.
                onStop()
            }

            Lifecycle.Event.ON_DESTROY -> {}
            else -> {
                // Only ON_ANY reaches this branch, since every other Lifecycle.Event constant is
                // matched above; the event name is appended to the message.
                if (logger.adapters.any { i -> i.filter.d(tag, metaTag) }) {
                    logger.adapters.forEach { adapter ->
                        if (adapter.filter.d(tag, metaTag)) {
                            adapter.d(tag, metaTag, "other $event")
                        }
                    }
                }
            }
        }
    }
}
