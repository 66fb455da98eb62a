/*
 * Event recording a PIP control gesture as two final values, the control action and its position.
 * Both are set by the constructor, exposed through getters and stored without null checks.
 */
package com.weather.commons.analytics.video.event;

import com.weather.commons.analytics.video.PipActionPositionValue;
import com.weather.commons.analytics.video.PipControlActionValue;

/**
 * Raised in response to a PIP control user gesture.
 */
public class PipActionEvent implements VideoAnalyticsEvent {
    private final PipControlActionValue controlAction;
    private final PipActionPositionValue position;

    public PipActionEvent(PipControlActionValue controlAction, PipActionPositionValue position) {
        this.controlAction = controlAction;
        this.position = position;
    }

    public PipControlActionValue getControlAction() {
        return controlAction;
    }

    public PipActionPositionValue getPosition() {
        return position;
    }

}
