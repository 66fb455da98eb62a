/*
 * Logs lifecycle transitions under a fixed tag and meta tags, and runs the onStop action on each
 * stop event after logging it.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.util.logging.Logger

class LifecycleLogObserver(
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>,
    private val onStop: () -> Unit,
) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Create and destroy events are ignored without logging.
            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_DESTROY -> Unit

            Lifecycle.Event.ON_START ->
                logger.d(tag, metaTag) { "onStart" }

            Lifecycle.Event.ON_RESUME ->
                logger.d(tag, metaTag) { "onResume" }

            Lifecycle.Event.ON_PAUSE ->
                logger.d(tag, metaTag) { "onPause" }

            // onStop runs on every ON_STOP event, so it runs again each time the owner stops after
            // a restart.
            Lifecycle.Event.ON_STOP -> {
                logger.d(tag, metaTag) { "onStop" }
                onStop()
            }

            else -> logger.d(tag, metaTag) { "other $event" }
        }
    }
}
