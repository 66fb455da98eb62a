/*
 * Relays each corner-settle event to every registered listener, so the drag callback can report
 * state changes through a single object. Listeners are kept in a copy-on-write set, so each loop
 * walks a snapshot, and a listener added during a callback is only seen by later events.
 */
package com.weather.Weather.video.drag;

import com.google.common.collect.Sets;

import java.util.Collection;

import net.jcip.annotations.ThreadSafe;

@ThreadSafe
class CornerSettleNotifier implements CornerSettleListener {

    /**
     * Each add copies the backing array, which suits a few listeners that are iterated often. A
     * listener equal to one already present is not added again.
     */
    private final Collection<CornerSettleListener> listeners = Sets.newCopyOnWriteArraySet();

    public void addListener(CornerSettleListener listener) {
        listeners.add(listener);
    }


    @Override
    public void entering(Corner corner) {
        // Listeners run in registration order on the caller's thread, and an exception from one
        // stops delivery to the rest of the listeners.
        for (CornerSettleListener listener : listeners) {
            listener.entering(corner);
        }
    }

    @Override
    public void entered(Corner corner) {
        for (CornerSettleListener listener : listeners) {
            listener.entered(corner);
        }
    }

    @Override
    public void settling(Corner target, Corner previous) {
        for (CornerSettleListener listener : listeners) {
            listener.settling(target, previous);
        }
    }

    @Override
    public void settled(Corner currentCorner, Corner previousCorner) {
        for (CornerSettleListener listener : listeners) {
            listener.settled(currentCorner, previousCorner);
        }

    }

    @Override
    public void dismissing(Corner targetCorner, Corner currentCorner) {
        for (CornerSettleListener listener : listeners) {
            listener.dismissing(targetCorner, currentCorner);
        }
    }

    @Override
    public void dismissed(Corner targetCorner, Corner currentCorner) {
        for (CornerSettleListener listener : listeners) {
            listener.dismissed(targetCorner, currentCorner);
        }

    }

    @Override
    public void exiting(Corner targetCorner, Corner currentCorner, Object debugText) {
        for (CornerSettleListener listener : listeners) {
            listener.exiting(targetCorner, currentCorner, debugText);
        }
    }

    @Override
    public void exited(Corner targetCorner, Corner currentCorner, Object debugText) {
        for (CornerSettleListener listener : listeners) {
            listener.exited(targetCorner, currentCorner, debugText);
        }
    }

    @Override
    public void dragging() {
        for (CornerSettleListener listener : listeners) {
            listener.dragging();
        }
    }

}
