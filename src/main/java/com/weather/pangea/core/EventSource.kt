package com.weather.pangea.core

/**
 * A source of synchronous events. Clients can listen to events by calling EventSource<TypeT>#plusAssign
 * and remove listeners by calling EventSource<TypeT>#minusAssign. TriggerableEventSource<TypeT>#complete() is
 * used to indicate that no more events will be emitted. It will trigger any onComplete calls for the subscribers.
 */
@Suppress(
    "TooManyFunctions"
)
abstract class EventSource<out TypeT> {

    /**
     * Indicates if there are any listeners to this EventSource.
     *
     * @return True if there are any listeners, false if there are zero listeners.
     */
    abstract val hasListeners: Boolean

    /**
     * Adds the given listener to be notified on an event.
     *
     * @param listener Listener to be notified on an event.
     */
    abstract operator fun plusAssign(listener: (TypeT) -> Unit)

    /**
     * Removes the given listener.
     *
     * @param listener Listener to be removed.
     */
    abstract operator fun minusAssign(listener: (TypeT) -> Unit)

    /**
     * Subscribes to the EventSource with the given onComplete and onNext lambdas.
     */
    abstract fun subscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable

    /**
     * Subscribe to the EventSource with the given onNext lambda.
     *
     * @param onNext Lambda to be invoked on an event.
     * @return A disposable to remove the lambda from receiving more events.
     */
    infix fun subscribe(onNext: (TypeT) -> Unit): Disposable = subscribe({}, onNext)

    /**
     * Subscribes to an EventSource with a given onNext and adds to compositeDisposable to be disposed.
     * Completion removes the subscription from compositeDisposable.
     *
     * @param compositeDisposable Disposable to add the disposable.
     * @param onNext Lambda to be invoked on an event.
     * @return A disposable to remove the lambda.
     */
    fun subscribeAndAutoDispose(compositeDisposable: CompositeDisposable, onNext: (TypeT) -> Unit): Disposable =
        subscribeAndAutoDispose(compositeDisposable, {}, onNext)

    /**
     * Subscribes to an EventSource with a given onComplete and onNext and adds to compositeDisposable
     * to be disposed. Completion removes the subscription from compositeDisposable before onComplete is invoked.
     *
     * @param compositeDisposable Disposable to add the disposable.
     * @param onComplete Lambda to be invoked when the event stream completes.
     * @param onNext Lambda to be invoked on an event.
     * @return A disposable to remove the lambda.
     */
    fun subscribeAndAutoDispose(
        compositeDisposable: CompositeDisposable,
        onComplete: () -> Unit,
        onNext: (TypeT) -> Unit
    ): Disposable {
        // The reference exists before subscribe is called so the completion lambda can name it,
        // even though the real subscription is only stored once subscribe returns.
        val disposableReference = DisposableReference()
        disposableReference.reference = subscribe(
            {
                // The subscription leaves compositeDisposable before onComplete runs, so
                // onComplete never sees it still held there.
                compositeDisposable -= disposableReference
                onComplete()
            },
            onNext
        )
        compositeDisposable += disposableReference
        return disposableReference
    }

    fun first(): EventSource<TypeT> = take(1)

    fun take(count: Int): EventSource<TypeT> {
        // Zero is rejected because numberTaken is compared for equality after incrementing,
        // starting from 1, so a count of 0 would never match and every event would pass.
        require(count > 0) {
            "count, $count, is not positive"
        }
        return object : EventSourceDecorator<TypeT, TypeT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
                val reference = DisposableReference()
                var numberTaken = 0
                reference.reference = this@EventSource.subscribe(onComplete) {
                    // The subscription is disposed before onNext runs, and onComplete only after
                    // it. For example, with take(2) the second event is delivered and then
                    // followed by completion.
                    if (++numberTaken == count) {
                        reference.dispose()
                    }
                    onNext(it)
                    if (numberTaken == count) {
                        onComplete()
                    }
                }
                return reference
            }
        }
    }

    fun drop(count: Int): EventSource<TypeT> {
        require(count > 0) {
            "count, $count, is not positive"
        }
        return object : EventSourceDecorator<TypeT, TypeT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
                var numberTaken = 0
                return this@EventSource.subscribe(onComplete) {
                    // Events only increment numberTaken until it reaches count, and every event
                    // after that is forwarded. For example, drop(2) on a, b, c delivers only c.
                    if (numberTaken == count) {
                        onNext(it)
                    } else {
                        numberTaken++
                    }
                }
            }
        }
    }

    fun uniqueUntilChanged(): EventSource<TypeT> =
        object : EventSourceDecorator<TypeT, TypeT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
                // TypeT is non-null, so the first event always differs from this initial null and
                // is delivered.
                var lastValue: TypeT? = null
                return this@EventSource.subscribe(onComplete) {
                    if (it != lastValue) {
                        lastValue = it
                        onNext(it)
                    }
                }
            }
        }

    /**
     * The selector may return null, so a private sentinel is used rather than null as the starting
     * selection.
     */
    fun <SelectionT> uniqueUntilChangedBy(selector: (TypeT) -> SelectionT): EventSource<TypeT> =
        object : EventSourceDecorator<TypeT, TypeT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
                // Sentinel so that the first selection always differs
                var lastSelection: Any? = UNINITIALIZED
                return this@EventSource.subscribe(onComplete) {
                    val selection = selector(it)
                    if (selection != lastSelection) {
                        lastSelection = selection
                        onNext(it)
                    }
                }
            }
        }

    fun refCount(): EventSource<TypeT> {
        // Completion and events from this source are forwarded to the emitter.
        val onActivate = { emitter: TriggerableEventSource<TypeT> ->
            this@EventSource.subscribe(emitter::complete, emitter::trigger)
        }
        return createEventSource(onActivate)
    }

    fun <OutputT> map(mapFunction: (TypeT) -> OutputT): EventSource<OutputT> =
        object : EventSourceDecorator<TypeT, OutputT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (OutputT) -> Unit): Disposable =
                this@EventSource.subscribe(onComplete) {
                    onNext(mapFunction(it))
                }
        }

    fun filter(predicate: (TypeT) -> Boolean): EventSource<TypeT> =
        object : EventSourceDecorator<TypeT, TypeT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable =
                this@EventSource.subscribe(onComplete) {
                    if (predicate(it)) {
                        onNext(it)
                    }
                }
        }

    fun <OutputT> flatMap(
        mapFunction: (TypeT) -> EventSource<out OutputT>
    ): EventSource<OutputT> =
        object : EventSourceDecorator<TypeT, OutputT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (OutputT) -> Unit): Disposable {
                // Completion is only passed to queue once this source and every mapped source have
                // completed. For example, two events give a count of 3, this source completing
                // gives 2, and both mapped sources completing give 0.
                val queue = EventQueue(onNext, onComplete)
                // Counts this source plus every mapped source that has not completed yet
                var activeCount = 1
                val onSourceComplete = {
                    if (--activeCount == 0) {
                        queue.complete()
                    }
                }
                val disposable = CompositeDisposable()
                disposable += this@EventSource.subscribe(onSourceComplete) {
                    // The count goes up before the mapped source is subscribed. A mapped source
                    // that completes during subscribe then cannot bring the count to zero while
                    // this source is still active.
                    activeCount++
                    mapFunction(it).subscribeAndAutoDispose(disposable, onSourceComplete, queue::add)
                }
                return disposable
            }
        }

    fun <OutputT> switchMap(
        mapFunction: (TypeT) -> EventSource<out OutputT>
    ): EventSource<OutputT> =
        object : EventSourceDecorator<TypeT, OutputT>() {
            override fun doSubscribe(onComplete: () -> Unit, onNext: (OutputT) -> Unit): Disposable {
                val queue = EventQueue(onNext, onComplete)
                var sourceCompleted = false
                // This starts true so that, with no mapped source yet, completion of this source
                // completes the output at once.
                var innerCompleted = true
                val disposable = CompositeDisposable()
                val reference = DisposableReference()
                // The output completes only when this source has completed and the latest mapped
                // source has also completed, whichever happens last.
                disposable += this@EventSource.subscribe(
                    {
                        sourceCompleted = true
                        if (innerCompleted) {
                            queue.complete()
                        }
                    }
                ) {
                    val source = mapFunction(it)
                    // This is cleared before subscribing so that a mapped source completing during
                    // subscribe sets it back to true.
                    innerCompleted = false
                    reference.reference = source.subscribe(
                        {
                            innerCompleted = true
                            if (sourceCompleted) {
                                queue.complete()
                            }
                        },
                        queue::add
                    )
                }
                disposable += reference
                return disposable
            }
        }
}
