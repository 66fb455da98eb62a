package com.weather.pangea.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.weather.pangea.internal.Preconditions;

import java.util.Collection;
import java.util.HashSet;

/**
 * Composite {@link PangeaLifecycleObserver} that calls methods on all attached {@link PangeaLifecycleObserver}s.
 * Methods calls on this object are forwarded to all attached observers.  Attach an observer to start receiving lifecycle events.
 */
public class PangeaLifecycleCompositeObserver implements LifecycleObserver, PangeaLifecycleObserver {

    private final Lifecycle lifecycle;
    /**
     * A HashSet stores an observer added twice only once. The order in which observers receive a
     * callback is unspecified.
     */
    private final Collection<PangeaLifecycleObserver> observers = new HashSet<>();

    public PangeaLifecycleCompositeObserver(final Lifecycle lifecycle) {
        Preconditions.checkNotNull(lifecycle, "lifecycle cannot be null");
        this.lifecycle = lifecycle;
    }

    /**
     * Only ON_CREATE, ON_START, ON_STOP and ON_DESTROY are forwarded, as start, resume, pause and
     * destroy. ON_RESUME and ON_PAUSE are not.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @Override
    public void start() {
        for (final PangeaLifecycleObserver observer : observers) {
            observer.start();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Override
    public void resume() {
        for (final PangeaLifecycleObserver observer : observers) {
            observer.resume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Override
    public void pause() {
        for (final PangeaLifecycleObserver observer : observers) {
            observer.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void destroy() {
        for (final PangeaLifecycleObserver observer : observers) {
            observer.destroy();
        }
    }

    /**
     * NOTE: takes into account the current state of the {@link Lifecycle} and calls the lifecycle methods for states
     * reached before the observer was attached.
     * @param observer - {@link PangeaLifecycleObserver} to attach
     */
    public void attachObserver(final PangeaLifecycleObserver observer) {
        observers.add(Preconditions.checkNotNull(observer, "observer can not be null"));
        // Replays missed events. In CREATED the observer gets start then pause. In STARTED or
        // RESUMED it gets start then resume. In INITIALIZED or DESTROYED it gets nothing.
        final Lifecycle.State state = lifecycle.getCurrentState();
        if (state.isAtLeast(Lifecycle.State.CREATED)) {
            observer.start();
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                observer.resume();
            } else {
                observer.pause();
            }
        }
    }

    public void detachObserver(final PangeaLifecycleObserver observer) {
        // Removing an observer that was never attached does nothing. Detaching never calls destroy
        // on the observer.
        observers.remove(observer);
    }
}
