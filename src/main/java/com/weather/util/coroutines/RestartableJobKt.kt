package com.weather.util.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * Invokes [onAnyCancelled] with the first job in this list that has been cancelled, if there is one.
 */
inline fun List<RestartableJob>.isAnyCancelled(onAnyCancelled: (RestartableJob) -> Unit) {
    firstOrNull { it.isCancelled() }?.let { onAnyCancelled(it) }
}

/**
 * Restarts every cancelled job in this list on [scope], then joins each job in turn.
 */
suspend inline fun List<RestartableJob>.restartIfCancelledAndJoin(scope: CoroutineScope) {
    // Every job is restarted before any join so they run together; joining in the same loop would
    // hold back later restarts until earlier jobs finish.
    forEach { it.restartIfCancelled(scope) }
    forEach { it.joinAndLog() }
}

/**
 * Restarts every cancelled or completed job in this list on [scope], then joins each job in turn.
 */
suspend inline fun List<RestartableJob>.restartIfCancelledOrCompleted(scope: CoroutineScope) {
    forEach { it.restartIfCancelledOrCompleted(scope) }
    forEach { it.joinAndLog() }
}
