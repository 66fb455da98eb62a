package com.weather.corgikit.sdui.rendernodes.alertdetails

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.util.logging.Logger

/**
 * Set a LifecycleEventObserver for the lifecycle param and do specified logging of onResume,
 * onStart, onStop and onPause. On dispose the observer is removed and onDispose is invoked.
 * @param lifecycle lifecycle for the view that needs to be logged.
 * @param logger logger const that contains filters
 * @param tag tag to add to all log messages that are fired
 * @param metaTag tags to add to all log messages that are fired
 */
internal class LifecycleDisposableEffect(
    private val lifecycle: Lifecycle,
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>,
    private val onDispose: () -> Unit
) : (DisposableEffectScope) -> DisposableEffectResult {

    /**
     * Only adapters whose filter accepts the tag and metaTag get the message, and duplicates are
     * dropped from metaTag before logging.
     */
    private fun logForEvent(event: String) {
        logger.adapters.forEach {
            if (it.filter.d(tag, metaTag)) {
                it.d(tag, metaTag.distinct(), "$event")
            }
        }
    }

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner,
                event: Lifecycle.Event
            ) = when (event) {
                Lifecycle.Event.ON_RESUME -> logForEvent("onResume")
                Lifecycle.Event.ON_START -> logForEvent("onStart")
                Lifecycle.Event.ON_STOP -> logForEvent("onStop")
                Lifecycle.Event.ON_PAUSE -> logForEvent("onPause")
                // Creation and destruction events produce no log line.
                Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_DESTROY -> Unit
                else -> logForEvent("other $event")
            }
        }

        // Adding the observer to a lifecycle already past CREATED replays the missed ON_START and
        // ON_RESUME, so they are logged at once.
        lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() {
                // The observer is removed before onDispose runs, so no lifecycle event is logged
                // after it.
                lifecycle.removeObserver(observer)
                onDispose()
            }
        }
    }
}
