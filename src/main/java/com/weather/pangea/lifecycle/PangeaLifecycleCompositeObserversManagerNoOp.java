/*
 * Implements the manager with empty methods, so every attach and detach call, including one with a
 * null observer, does nothing.
 */
package com.weather.pangea.lifecycle;

import androidx.annotation.RestrictTo;
import androidx.lifecycle.LifecycleObserver;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class PangeaLifecycleCompositeObserversManagerNoOp implements CompositeObserversManager {

    @Override
    public void attachLifecycleObserver(LifecycleObserver observer) {

    }

    @Override
    public void detachLifecycleObserver(LifecycleObserver observer) {

    }
}
