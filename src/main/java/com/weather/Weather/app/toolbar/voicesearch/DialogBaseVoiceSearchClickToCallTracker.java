/*
 * Records the dialog voice search call-to-action event under fixed source and data names, adding a
 * new value only when one was set. The event is captured through the Context given at
 * construction, not the application instance.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import android.content.Context;

import com.weather.Weather.app.toolbar.TrackEventFire;
import com.weather.util.metric.bar.EventBuilders;
import com.weather.util.metric.bar.RecorderHelper;

import javax.annotation.Nullable;

public class DialogBaseVoiceSearchClickToCallTracker implements TrackEventFire {

    @Nullable
    private String newValue;
    @Nullable
    private String oldValue;

    private final Context context;

    public DialogBaseVoiceSearchClickToCallTracker(Context context) {
        this.context = context;
    }

    /**
     * Package-private, so only classes in this voicesearch package can set it; the value stays in
     * place for later record calls.
     */
    void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    @Override
    public void record() {
        EventBuilders.EventCallToActionBuilder eventCallToActionBuilder = new EventBuilders.EventCallToActionBuilder();
        eventCallToActionBuilder.setSource("search-bar");
        eventCallToActionBuilder.setDataName("search-bar-voice-search-dialog");
        // Null values are left out of the built event.
        if (newValue != null) {
            eventCallToActionBuilder.setNewValue(newValue);
        }
        if (oldValue != null) {
            eventCallToActionBuilder.setOldValue(oldValue);
        }

        RecorderHelper.capture(context, eventCallToActionBuilder.build());
    }
}
