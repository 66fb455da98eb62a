/*
 * Event carrying one final value, the PIP position the window was moved to, set at construction
 * and returned by getMovedTo.
 */
package com.weather.commons.analytics.video.event;

import com.weather.commons.analytics.video.PipActionPositionValue;

public class PipMovedToDifferentCornerEvent implements VideoAnalyticsEvent {
    private final PipActionPositionValue movedTo;

    public PipMovedToDifferentCornerEvent(PipActionPositionValue movedTo) {
        this.movedTo = movedTo;
    }

    public PipActionPositionValue getMovedTo() {
        return movedTo;
    }

}
