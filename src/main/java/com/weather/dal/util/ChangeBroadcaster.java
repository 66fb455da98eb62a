package com.weather.dal.util;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands changes of type {@code T} to the listeners registered at the time; a listener registered
 * twice is called once.
 */
public class ChangeBroadcaster<T> {

    /** Gets each change posted while it is registered. */
    public interface ChangeListener<T> {
        void onChange(T change);
    }

    private final Set<ChangeListener<T>> listeners = new CopyOnWriteArraySet<>();

    public void addListener(ChangeListener<T> listener) {
        if (listeners.add(listener) && listeners.size() == 1) {
            onFirstListenerAdded();
        }
    }

    public void removeListener(ChangeListener<T> listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            onLastListenerRemoved();
        }
    }

    protected void notifyListeners(T change) {
        for (ChangeListener<T> listener : listeners) {
            listener.onChange(change);
        }
    }

    /** Called when the first listener comes; a broadcaster may start watching its source here. */
    protected void onFirstListenerAdded() {
    }

    /** Called when the last listener has gone. */
    protected void onLastListenerRemoved() {
    }
}
