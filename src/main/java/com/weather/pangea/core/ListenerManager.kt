package com.weather.pangea.core

/**
 * A [ListenerManager] maintains the listeners registered to an EventSource<EventType>. The listeners passed
 * to [ListenerManager] may later be removed by using the [minusAssign] operator. Calling [plusAssign]
 * with a listener that is currently attached results in an [IllegalArgumentException]. Use the [minusAssign]
 * operator to remove it first and then it may be re added.
 */
public class ListenerManager<TypeT>(
    eventSource: EventSource<out TypeT>,
) {
    private val eventSource: EventSource<TypeT> = eventSource as EventSource<TypeT>
    private val listenerMap: MutableMap<(TypeT) -> Unit, Disposable> = mutableMapOf()

    internal operator fun minusAssign(listener: (TypeT) -> Unit) {
        listenerMap.remove(listener)?.dispose()
    }

    internal operator fun plusAssign(listener: (TypeT) -> Unit) {
        // Keys are the listener instances, so a different lambda with the same body counts as a
        // new listener.
        if (listener in listenerMap) {
            throw IllegalArgumentException("listener is already listening to this ")
        }

        // The reference goes into the map before subscribing, so the entry exists by the time any
        // callback runs.
        val disposableRef: DisposableReference = DisposableReference()
        listenerMap[listener] = disposableRef
        disposableRef.setReference(
            eventSource.subscribe({
                listenerMap.remove(listener)
                disposableRef.dispose()
            }, listener)
        )
    }
}
