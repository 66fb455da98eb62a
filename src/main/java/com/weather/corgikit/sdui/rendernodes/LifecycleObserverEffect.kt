package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.weather.util.logging.Logger

/**
 * Disposable effect body for the radar surface: observes [lifecycle], logs lifecycle events,
 * invokes [onStop] on ON_STOP, and on disposal removes the observer and invokes [onDispose].
 */
internal class RadarLifecycleDisposable(
    private val lifecycle: Lifecycle,
    private val logger: Logger,
    private val tag: String,
    private val metaTag: List<String>,
    private val onStop: () -> Unit,
    private val onDispose: () -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> log { "onResume" }
                Lifecycle.Event.ON_START -> log { "onStart" }
                Lifecycle.Event.ON_STOP -> {
                    log { "onStop" }
                    // Runs after the log line and on every ON_STOP, so it can fire repeatedly.
                    onStop()
                }
                Lifecycle.Event.ON_PAUSE -> log { "onPause" }
                // Create and destroy produce no log line; other unlisted events are logged.
                Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_DESTROY -> Unit
                else -> log { "other $event" }
            }
        }
        // Adding the observer replays the events up to the current state, so onStart and onResume
        // may log at once.
        lifecycle.addObserver(observer)
        return scope.onDispose {
            // Removing the observer first keeps onStop from firing after onDispose.
            lifecycle.removeObserver(observer)
            onDispose()
        }
    }

    // Builds the message only when at least one adapter accepts the tag.
    private inline fun log(message: () -> String) {
        if (logger.adapters.none { it.filter.d(tag, metaTag) }) return
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.d(tag, metaTag)) {
                // Filters see metaTag as given, but adapters receive it with duplicates removed.
                adapter.d(tag, metaTag.distinct(), text)
            }
        }
    }
}
