package com.weather.pangea.core

/**
 * This class serves as a base class that its subclasses can inherit from when defining event sources
 * that merely modify the event stream of another event source without changing how its
 * listeners are managed.
 *
 * For example, the map method of the [EventSource] class returns a new event source that
 * applies the transformation passed to the EventSourceDecorator and delegates everything else
 * to the original event source. Things like how listeners are stored and decremented when
 * disposed are left unchanged, thus allowing subclasses to merely focus on their stream
 * modification.
 */
public abstract class EventSourceDecorator<out WrappedT, out OutputT> : EventSource<OutputT>() {
    private val listenerManager = ListenerManager<OutputT>(this)
    private var listenerCount = 0

    override fun plusAssign(listener: (OutputT) -> Unit) {
        listenerManager.plusAssign(listener)
    }

    override fun minusAssign(listener: (OutputT) -> Unit) {
        listenerManager.minusAssign(listener)
    }

    override val hasListeners: Boolean
        get() = listenerCount > 0

    /**
     * This function is invoked every time a listener subscribes. The returned [Disposable]
     * MUST observe events pushed from the source via onComplete and onNext while the decorator is
     * still active.
     */
    public abstract fun doSubscribe(onComplete: () -> Unit, onNext: (OutputT) -> Unit): Disposable

    override fun subscribe(onComplete: () -> Unit, onNext: (OutputT) -> Unit): Disposable {
        // The count is raised before doSubscribe so hasListeners is already true if the source
        // emits synchronously while subscribing.
        listenerCount++
        var counted = true
        val parentDisposable = doSubscribe({
            // Completion counts as the subscriber leaving, so hasListeners drops once the source
            // finishes.
            if (counted) { counted = false; listenerCount-- }
            onComplete()
        }, onNext)
        // This wrapper lets dispose also lower the listener count. isDisposed is read straight
        // from the wrapped disposable.
        return object : Disposable {
            override val isDisposed: Boolean
                get() = parentDisposable.isDisposed
            override fun dispose() {
                if (counted) { counted = false; listenerCount-- }
                parentDisposable.dispose()
            }
        }
    }
}
