/*
 * Turns the app lifecycle's start and stop callbacks into one shared flow of Lifecycle events. An
 * observer added on the main thread launches a send into a callbackFlow for each callback, and is
 * removed when that flow closes. Sharing starts eagerly and replays one event, which onStart and
 * onStop filter.
 */
package com.weather.util.android

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * An [ApplicationLifeCycleFlow] which listens to the applications foreground/background state
 * @param lifeCycleOwner An [ApplicationLifeCycleOwner] representing the apps lifecycle
 */
internal class MainApplicationLifeCycleFlow(
    private val scope: CoroutineScope,
    private val lifeCycleOwner: ApplicationLifeCycleOwner = ApplicationLifeCycleOwner(),
) : ApplicationLifeCycleFlow {

    override val stream: SharedFlow<Lifecycle.Event> = callbackFlow {
        val observer = StreamObserver(this)

        // Lifecycle observers must be added on the main thread, whatever dispatcher scope uses.
        withContext(Dispatchers.Main) {
            lifeCycleOwner.lifecycle.addObserver(observer)
        }

        // With eager sharing, this removal runs only once scope is cancelled.
        awaitClose {
            lifeCycleOwner.lifecycle.removeObserver(observer)
        }
    }.shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * Because of the single replay, a late collector gets a past event here only if the last one
     * was ON_START.
     */
    override val onStart: Flow<Lifecycle.Event> =
        stream.filter { it == Lifecycle.Event.ON_START }

    override val onStop: Flow<Lifecycle.Event> =
        stream.filter { it == Lifecycle.Event.ON_STOP }

    private inner class StreamObserver(
        private val producer: ProducerScope<Lifecycle.Event>
    ) : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // send suspends and this callback cannot, so each event is sent from its own coroutine
            // in scope.
            scope.launch {
                producer.send(Lifecycle.Event.ON_START)
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            scope.launch {
                producer.send(Lifecycle.Event.ON_STOP)
            }
        }
    }
}
