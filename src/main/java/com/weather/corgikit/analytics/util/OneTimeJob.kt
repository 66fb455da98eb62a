package com.weather.corgikit.analytics.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Use this to schedule a job that should be executed only once.
 */
internal class OneTimeJob(private val request: suspend () -> Unit) : KoinComponent {
    private val mutex = Mutex()
    private var state: State = State.Idle

    private val coroutineScope: CoroutineScope by inject()

    private var completionJob: Job? = null

    /**
     * Executes the request if it has not run yet and awaits its completion.
     */
    suspend fun awaitCompletion() {
        execute()
        // Null only if the request has never been launched.
        completionJob?.join()
    }

    /**
     * Only resets the state, so the next execute() launches the request again. A running job is
     * not cancelled.
     */
    suspend fun clear() {
        mutex.withLock {
            state = State.Idle
        }
    }

    suspend fun execute() {
        mutex.withLock {
            if (state == State.Idle) {
                // The mutex makes concurrent callers launch the request at most once per Idle
                // period. Launching in the injected scope lets it outlive the calling coroutine.
                completionJob = coroutineScope.launch { request() }
                state = State.Executed
            }
        }

    }

    private sealed interface State {
        data object Idle : State
        data object Executed : State
    }
}
