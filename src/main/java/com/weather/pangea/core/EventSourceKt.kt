package com.weather.pangea.core

/**
 * Creates an event source that invokes [onSourceSubscribe] for every subscriber.
 */
public fun <TypeT> createColdEventSource(
    onSourceSubscribe: (
        onComplete: () -> Unit,
        onNext: (TypeT) -> Unit
    ) -> Disposable
): EventSource<TypeT> {
    // onSourceSubscribe runs again for each subscriber. Nothing is shared between subscriptions.
    return object : EventSourceDecorator<TypeT, TypeT>() {
        override fun doSubscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
            return onSourceSubscribe(onComplete, onNext)
        }
    }
}

// Marker object for a value that has not been set yet.
internal val UNINITIALIZED = Any()

/**
 * Maps every input to an event source via [mapper]. Each mapped source is completed when
 * [removeSource] emits a value equal to its input, or when the mapped source itself completes.
 */
public fun <InputT : Any, OutputT> EventSource<out InputT>.flatMapWithRemove(
    removeSource: EventSource<out InputT>,
    mapper: (InputT) -> EventSource<out OutputT>
): EventSource<OutputT> {
    return flatMap { input ->
        object : EventSourceDecorator<OutputT, OutputT>() {
            override fun doSubscribe(
                onComplete: () -> Unit,
                onNext: (OutputT) -> Unit
            ): Disposable {
                // This is a bit complex so here's a rundown of what's going on:
                // Holds the subscriptions to the remove source, and the subscription to the
                // mapped event source
                val disposable = CompositeDisposable()

                // first() means only the first remove value that equals this input (compared with
                // ==) ends the mapped source. Later matches are ignored.
                disposable += removeSource.filter { it == input }.first().subscribe(
                    // If we remove the item before the mapped source completes, we
                    // dispose of the disposable (to unsubscribe from the mapped source and
                    // the remove source) and call onComplete
                    {
                        // The disposable is disposed before onComplete, so neither subscription
                        // can deliver events after completion.
                        disposable.dispose()
                        onComplete()
                    },
                    // values from the remove source are ignored
                    {}
                )

                // Subscribe to the mapped event source. When it completes, dispose of
                // the disposable and call onComplete
                disposable += mapper(input).subscribe({
                    // The mapped source completing also drops the remove-source subscription, so a
                    // stale remove value has no effect.
                    disposable.dispose()
                    onComplete()
                }, onNext)

                // Disposing this tears down both the mapped subscription and the remove
                // subscription.
                return disposable
            }
        }
    }
}
