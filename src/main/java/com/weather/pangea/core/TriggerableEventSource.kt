/*
 * Pushes triggered values to subscribers through an EventQueue, which hands each event to a copy
 * of the current subscriptions and, on completion, calls every completion callback and drops them
 * all. The first subscription runs onActivate and keeps its Disposable, and removing the last one
 * disposes it, so the upstream work runs only while someone subscribes. After completion, new
 * subscribers get onComplete at once.
 */
package com.weather.pangea.core

/**
 * An [EventSource] which can be manually triggered via the [trigger] function.
 * Events emitted by the source are passed to any subscribers to its
 * [EventSource.subscribe] function, or any registered [EventSource.plusAssign] listeners.
 *
 * @param onActivate called when the first subscription is made; the returned [Disposable]
 * is disposed once the last subscription is removed
 */
class TriggerableEventSource<TypeT>(private val onActivate: (TriggerableEventSource<TypeT>) -> Disposable) :
    EventSource<TypeT>() {

    private val subscriptions = mutableListOf<Subscription<TypeT>>()
    private val listenerManager = ListenerManager(this)
    private var deactivate: Disposable = EmptyDisposable
    private var isComplete = false
    /**
     * toList copies the list, so callbacks that subscribe or unsubscribe during dispatch do not
     * change the list being iterated.
     */
    private val eventQueue = EventQueue<TypeT>(
        { event -> subscriptions.toList().forEach { it(event) } },
        {
            subscriptions.toList().forEach { it() }
            subscriptions.clear()
            deactivate.dispose()
            deactivate = EmptyDisposable
        },
    )

    override val hasListeners: Boolean
        get() = subscriptions.isNotEmpty()

    override fun subscribe(onComplete: () -> Unit, onNext: (TypeT) -> Unit): Disposable {
        if (isComplete) {
            onComplete.invoke()
            return EmptyDisposable
        }
        val subscription = Subscription(onNext, onComplete)
        subscriptions += subscription
        // Only the step from zero to one subscriber activates; later subscribers share that
        // activation.
        if (subscriptions.size == 1) {
            deactivate = onActivate(this)
        }
        return SimpleDisposable {
            subscriptions.remove(subscription)
            subscription.clear()
            if (subscriptions.isEmpty()) {
                // There is no reason to collect data when there are no subscriptions.
                deactivate.dispose()
            }
        }
    }

    override fun plusAssign(listener: (TypeT) -> Unit) = listenerManager.plusAssign(listener)

    override fun minusAssign(listener: (TypeT) -> Unit) = listenerManager.minusAssign(listener)

    /**
     * Dispatches [event] to all subscribers, as well as those registered via [plusAssign].
     */
    fun trigger(event: TypeT) {
        eventQueue.add(event)
    }

    /** Indicates that the source will emit no additional events. */
    fun complete() {
        // Set first so that any later subscribe call answers with onComplete instead of
        // registering.
        isComplete = true
        eventQueue.complete()
    }
}
