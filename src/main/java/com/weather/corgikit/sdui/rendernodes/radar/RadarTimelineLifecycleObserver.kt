/*
 * Turns lifecycle events into short names and sends each one as a debug message to every logger
 * adapter whose filter accepts the tag and meta tags. On ON_RESUME it calls onResume whether or
 * not anything was logged.
 */
package com.weather.corgikit.sdui.rendernodes.radar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.util.logging.Logger

/**
 * Logs the radar timeline's lifecycle events and runs [onResume] when it resumes.
 */
internal class RadarTimelineLifecycleObserver(
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>,
    private val onResume: () -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val eventName = when (event) {
            Lifecycle.Event.ON_START -> "onStart"
            Lifecycle.Event.ON_RESUME -> "onResume"
            Lifecycle.Event.ON_PAUSE -> "onPause"
            Lifecycle.Event.ON_STOP -> "onStop"
            // Create and destroy become null, so they are never logged. Any event not listed, such
            // as ON_ANY, is logged as "other" followed by its name.
            Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_DESTROY -> null
            else -> "other $event"
        }
        if (eventName != null) {
            // Log for debugging and visibility on lifecycle events
            if (logger.adapters.any { it.filter.d(tag, metaTag) }) {
                logger.adapters.forEach {
                    if (it.filter.d(tag, metaTag)) {
                        // Repeated meta tags are removed only from the message. The filter checks
                        // still use the full list.
                        it.d(tag, metaTag.distinct(), eventName)
                    }
                }
            }
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume()
        }
    }
}
