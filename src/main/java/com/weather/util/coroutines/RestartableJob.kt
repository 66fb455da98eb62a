/*
 * Extension helpers that act on a list of RestartableJob values as a group.
 */
package com.weather.util.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * Invokes the callback at most once, with the first cancelled job, or not at all.
 */
fun List<RestartableJob>.isAnyCancelled(onAnyCancelled: (RestartableJob) -> Unit) {
    firstOrNull(RestartableJob::isCancelled)?.let(onAnyCancelled)
}

/**
 * Every restart is issued in a first pass before any join, so no restart waits on an earlier job's
 * join.
 */
suspend fun List<RestartableJob>.restartIfCancelledAndJoin(scope: CoroutineScope) {
    forEach {
        it.restartIfCancelled(scope)
    }
    forEach {
        it.joinAndLog()
    }
}

suspend fun List<RestartableJob>.restartIfCancelledOrCompleted(scope: CoroutineScope) {
    forEach {
        it.restartIfCancelledOrCompleted(scope)
    }
    forEach {
        it.joinAndLog()
    }
}
