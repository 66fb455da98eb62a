/*
 * Combines several event sources into one that forwards every event from each through a shared
 * queue and completes once all sources have completed.
 */
package com.weather.pangea.core

/**
 * Functionality for combining multiple event sources.
 */

public fun <EventT : Any> merge(
    vararg sources: EventSource<out EventT>
): EventSource<EventT> {
    return createColdEventSource { onComplete, onNext ->
        val queue = EventQueue(onNext, onComplete)
        // Counts sources still active; with two sources, the second completion takes it from 1 to
        // 0 and completes the queue.
        var remaining = sources.size
        val sourceSubscriptions = ArrayList<Disposable>(sources.size)
        sources.forEach { source ->
            val subscription = source.subscribe(
                onComplete = {
                    if (--remaining == 0) {
                        queue.complete()
                    }
                },
                onNext = queue::add
            )
            sourceSubscriptions.add(subscription)
        }
        DisposableGroup(sourceSubscriptions)
    }
}

public infix fun <TypeT : Any> EventSource<out TypeT>.mergeWith(otherSource: EventSource<out TypeT>): EventSource<TypeT> {
    return merge(this, otherSource)
}
