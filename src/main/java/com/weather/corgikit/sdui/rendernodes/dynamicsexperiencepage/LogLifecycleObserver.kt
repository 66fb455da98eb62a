/*
 * Logs lifecycle events of its owner under a fixed tag and meta tags, and runs a callback on each
 * stop.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.util.logging.Logger

internal class LogLifecycleObserver(
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<MetaTag>,
    private val onStop: () -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> logger.d(tag, metaTag) {
                "onResume"
            }

            Lifecycle.Event.ON_START -> logger.d(tag, metaTag) {
                "onStart"
            }

            Lifecycle.Event.ON_STOP -> {
                logger.d(tag, metaTag) {
                    "onStop"
                }
                // Runs after the stop message on every ON_STOP, so it fires again after each
                // restart and stop.
                onStop.invoke()
            }

            Lifecycle.Event.ON_PAUSE -> logger.d(tag, metaTag) {
                "onPause"
            }

            // Create and destroy log nothing; any other event, such as ON_ANY, reaches the branch
            // below and is logged by name.
            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_DESTROY,
            -> Unit // no-op

            else -> logger.d(tag, metaTag) {
                "other $event"
            }
        }
    }

}
