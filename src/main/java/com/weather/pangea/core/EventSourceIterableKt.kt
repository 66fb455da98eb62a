package com.weather.pangea.core

/**
 * Convenience function to create a finite event source from a collection. Each subscription
 * receives the elements in order and is then completed.
 */
public fun <TypeT> Iterable<TypeT>.toEventSource(): EventSource<TypeT> {
    // This is a cold source, so every subscriber gets the whole collection again from the start.
    return createColdEventSource { onComplete, onNext ->
        forEach { onNext(it) }
        onComplete()
        // All events have already been delivered synchronously by this point, so the disposable
        // has nothing left to cancel.
        SimpleDisposable()
    }
}

/**
 * Convenience function to create a finite event source from the given items.
 */
public fun <TypeT> eventSourceOf(vararg items: TypeT): EventSource<TypeT> {
    return items.toList().toEventSource()
}

public fun <TypeT> EventSource<out Iterable<TypeT>>.flatten(): EventSource<TypeT> {
    return flatMap { it.toEventSource() }
}

/**
 * Returns an [EventSource] that emits the given initial value before starting the original
 * source
 */
public fun <TypeT : Any> EventSource<out TypeT>.startWith(event: TypeT): EventSource<TypeT> {
    return object : EventSourceDecorator<TypeT, TypeT>() {
        override fun doSubscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
            // The initial value is pushed before subscribing to the source, so it always comes
            // first for that subscriber.
            onNext(event)
            return this@startWith.subscribe(onComplete, onNext)
        }
    }
}
