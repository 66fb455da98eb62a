/*
 * Forwards observer attach and detach calls to the single androidx Lifecycle given at
 * construction. Preconditions rejects a null lifecycle or a null observer before anything is
 * delegated.
 */
package com.weather.pangea.lifecycle;

import androidx.annotation.RestrictTo;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.weather.pangea.internal.Preconditions;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class PangeaLifecycleCompositeObserversManager implements CompositeObserversManager {

    private final Lifecycle lifecycle;

    public PangeaLifecycleCompositeObserversManager(Lifecycle lifecycle) {
        this.lifecycle = Preconditions.checkNotNull(lifecycle, "lifecycle can not be null");
    }

    @Override
    public void attachLifecycleObserver(LifecycleObserver observer) {
        // The null check runs before addObserver, so a null observer fails here with this message
        // rather than inside the Lifecycle.
        lifecycle.addObserver(Preconditions.checkNotNull(observer, "observer can not be null"));
    }

    @Override
    public void detachLifecycleObserver(LifecycleObserver observer) {
        lifecycle.removeObserver(Preconditions.checkNotNull(observer, "observer can not be null"));
    }
}
