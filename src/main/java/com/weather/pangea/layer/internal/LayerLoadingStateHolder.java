/*
 * Tracks whether a layer is loading or loaded for its most recent load time, and posts a
 * LayerLoadingEvent or LayerLoadedEvent on the EventBus only when the state actually changes.
 * setLoadTime starts a new load and sets its state. updateStatusForTime applies later reports only
 * if they carry that same load time, so reports from an older load are dropped.
 */
package com.weather.pangea.layer.internal;

import com.weather.pangea.event.LayerLoadedEvent;
import com.weather.pangea.event.LayerLoadingEvent;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.LayerLoadingState;

import org.greenrobot.eventbus.EventBus;

public class LayerLoadingStateHolder {
    /**
     * Starts as LOADED with loadTime -1, so setting LOADED again before any load posts nothing.
     */
    private LayerLoadingState currentState = LayerLoadingState.LOADED;
    private long loadTime = -1;

    private final Layer layer;
    private final EventBus eventBus;

    public LayerLoadingStateHolder(Layer layer, EventBus eventBus) {
        this.layer = Preconditions.checkNotNull(layer, "layer cannot be null");
        this.eventBus = Preconditions.checkNotNull(eventBus, "eventBus cannot be null");
    }

    private void setCurrentState(LayerLoadingState newState) {
        // Repeating the current state is a no-op, so duplicate reports post no duplicate events; a
        // state value other than LOADING or LOADED updates the field but posts nothing, since the
        // switch has no default.
        if (currentState != newState) {
            currentState = newState;
            switch(newState) {
                case LOADING:
                    eventBus.post(new LayerLoadingEvent(layer));
                    break;
                case LOADED:
                    eventBus.post(new LayerLoadedEvent(layer));
                    break;
            }
        }
    }

    public LayerLoadingState getCurrentState() {
        return currentState;
    }

    public long getLoadTime() {
        return loadTime;
    }

    /**
     * Replaces the load time unconditionally, so later reports tagged with the previous time are
     * ignored by updateStatusForTime.
     */
    public void setLoadTime(long loadTime, LayerLoadingState loadingState) {
        this.loadTime = loadTime;
        setCurrentState(loadingState);
    }

    @Override
    public String toString() {
        return "LayerLoadingStateHolder{" +
                "currentState=" + currentState +
                ", loadTime=" + loadTime +
                '}';
    }

    /**
     * Updates the loading state for a particular load time.
     * @param loadTime the load time the state belongs to; ignored unless it matches the current load time
     * @param loadingState the new loading state
     */
    public void updateStatusForTime(long loadTime, LayerLoadingState loadingState) {
        // Example: after setLoadTime(200, LOADING), a LOADED report for time 100 is ignored and
        // the state stays LOADING; one for time 200 posts LayerLoadedEvent.
        if(loadTime == this.loadTime) {
            setCurrentState(loadingState);
        }
    }
}
