/*
 * Logs lifecycle transitions at debug level to each logger adapter whose filter accepts the tag
 * and meta tags, and runs a callback on resume. Adapters are first checked once with any, so no
 * adapter is visited when none would log. Only ON_RESUME triggers the callback, and create and
 * destroy are ignored.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.util.logging.Logger

private class ModuleListLifecycleObserver(
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>,
    private val onResume: () -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The filter is asked again for each adapter because any only proves that at least
                // one adapter accepts; adapters that reject are skipped.
                if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(tag, metaTag)) {
                            // distinct removes duplicate meta tags before they reach the adapter,
                            // but the filter still sees the list as given.
                            adapter.d(tag, metaTag.distinct(), "onResume")
                        }
                    }
                }
                // The callback runs after logging, whether or not any adapter logged.
                onResume()
            }
            Lifecycle.Event.ON_START -> {
                if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(tag, metaTag)) {
                            adapter.d(tag, metaTag.distinct(), "onStart")
                        }
                    }
                }
            }
            Lifecycle.Event.ON_STOP -> {
                if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(tag, metaTag)) {
                            adapter.d(tag, metaTag.distinct(), "onStop")
                        }
                    }
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(tag, metaTag)) {
                            adapter.d(tag, metaTag.distinct(), "onPause")
                        }
                    }
                }
            }
            // Create and destroy produce neither a log line nor a callback.
            Lifecycle.Event.ON_CREATE -> {}
            Lifecycle.Event.ON_DESTROY -> {}
            else -> {
                if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
                    // The message is built only inside the any check, so no string is formatted
                    // when nothing would log it; ON_ANY, for example, logs "other ON_ANY".
                    val message = "other $event"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(tag, metaTag)) {
                            adapter.d(tag, metaTag.distinct(), message)
                        }
                    }
                }
            }
        }
    }
}
