/*
 * Turns a Lifecycle into a Compose DisposableEffect body. Each invoke registers a fresh observer
 * that logs start, resume, pause, stop and any unexpected event under the given tag, and runs the
 * onStart and onStop callbacks on start and stop events. The returned result removes that same
 * observer, so the callbacks fire only while the effect is active.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.util.logging.Logger

private class LifecycleDisposableEffect(
    private val lifecycle: Lifecycle,
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>,
    private val onStart: () -> Unit,
    private val onStop: () -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A new observer per invoke lets dispose remove exactly the one this run added.
        val observer = LifecycleEventObserver { _: LifecycleOwner, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    logger.d(tag, metaTag) { "onStart" }
                    onStart()
                }

                Lifecycle.Event.ON_RESUME -> {
                    logger.d(tag, metaTag) { "onResume" }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    logger.d(tag, metaTag) { "onPause" }
                }

                Lifecycle.Event.ON_STOP -> {
                    logger.d(tag, metaTag) { "onStop" }
                    onStop()
                }

                // Create and destroy events are ignored and not logged.
                Lifecycle.Event.ON_CREATE -> {}
                Lifecycle.Event.ON_DESTROY -> {}
                else -> {
                    // Reached only for ON_ANY, the one remaining Lifecycle.Event value.
                    logger.d(tag, metaTag) { "other $event" }
                }
            }
        }
        // A lifecycle that is already started replays events up to its current state to a new
        // observer, so onStart runs at once in that case.
        lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() {
                lifecycle.removeObserver(observer)
            }
        }
    }
}
