/*
 * Serves as the base for call-to-action event trackers. Subclasses supply the source and data
 * names, and record builds an event from them plus any stored new value, then captures it through
 * the application context. A value set once stays in place for later record calls until it is
 * replaced.
 */
package com.weather.Weather.app.toolbar;

import android.content.Context;

import com.weather.Weather.app.FlagshipApplication;
import com.weather.util.metric.bar.EventBuilders;
import com.weather.util.metric.bar.RecorderHelper;

import javax.annotation.Nullable;

public abstract class VoiceSearchClickToCallTracker implements TrackEventFire {

    @Nullable
    private String newValue;
    @Nullable
    private String oldValue;

    protected VoiceSearchClickToCallTracker() {
    }

    protected abstract String getDataName();

    protected abstract String getSourceName();

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    @Override
    public void record() {
        EventBuilders.EventCallToActionBuilder eventCallToActionBuilder = new EventBuilders.EventCallToActionBuilder();
        eventCallToActionBuilder.setSource(getSourceName());
        eventCallToActionBuilder.setDataName(getDataName());
        // Optional fields are added only when set, so a tracker that was never given a value
        // records an event without one.
        if (newValue != null) {
            eventCallToActionBuilder.setNewValue(newValue);
        }
        if (oldValue != null) {
            eventCallToActionBuilder.setOldValue(oldValue);
        }
        // Uses the application-wide context, so callers can invoke record without passing a
        // Context.
        Context context = FlagshipApplication.getInstance().getApplicationContext();
        RecorderHelper.capture(context, eventCallToActionBuilder.build());
    }
}
