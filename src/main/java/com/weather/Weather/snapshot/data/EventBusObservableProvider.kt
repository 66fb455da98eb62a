package com.weather.Weather.snapshot.data

import com.weather.dal2.system.TwcBus
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * eventbus observable provider
 * EventBus messages sent before a consumer calls .subscribe(), will be missed.
 * Each subscription registers a new listener with the eventbus, which is unregistered again on dispose.
 */
abstract class EventBusObservableProvider<TypeT>(internal val eventBus: TwcBus) {

    abstract class EventBusListener<TypeT> {
        protected val subject: Subject<TypeT> = BehaviorSubject.create<TypeT>().toSerialized()

        val observable: Observable<TypeT>
            get() = subject
    }

    protected abstract fun createListener(): EventBusListener<TypeT>

    /**
     * Deferred so each subscriber gets its own listener; the listener is registered before the
     * subscriber attaches, and BehaviorSubject replays the latest event posted in between.
     */
    val observable = Observable.defer {
        val listener = createListener()

        val observable = listener.observable.doOnDispose { eventBus.unregister(listener) }

        eventBus.register(listener)

        observable
    }!!
}
