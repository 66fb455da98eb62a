package com.weather.pangea.lifecycle;

import androidx.annotation.RestrictTo;
import androidx.lifecycle.LifecycleObserver;

/**
 * Attaches lifecycle observers to, and detaches them from, the lifecycle of a host component.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface CompositeObserversManager {

    /**
     * Method to attach a lifecycle observer (addObserver in {@link androidx.lifecycle.Lifecycle})
     *
     * @param lifecycleObserver Observer listening to the lifecycle of the host composite
     */
    void attachLifecycleObserver(LifecycleObserver lifecycleObserver);

    /**
     * Method to detach a lifecycle observer (removeObserver in {@link androidx.lifecycle.Lifecycle})
     *
     * @param lifecycleObserver in-use lifecycle observer
     */
    void detachLifecycleObserver(LifecycleObserver lifecycleObserver);
}
