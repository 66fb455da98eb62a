/*
 * Picks the priority or non-priority dispatcher from the flag and starts its workers before
 * returning it.
 */
@file:JvmName("WorkDispatcherKt")

package com.weather.pangea.network

import kotlinx.coroutines.CoroutineScope

internal fun WorkDispatcher(
    scope: CoroutineScope,
    workerCount: Int,
    priorityEnabled: Boolean
): WorkDispatcher = if (priorityEnabled) {
    PriorityWorkDispatcher(scope, workerCount)
} else {
    NonPriorityWorkDispatcher(scope, workerCount)
}.apply {
    start()
}
