/*
 * Names the event for a touch on the voice icon that opens the voice search dialog, recorded under
 * the search-bar source.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import com.weather.Weather.app.toolbar.VoiceSearchClickToCallTracker;

public class DialogBaseVoiceSearchTouchClickToCallTracker extends VoiceSearchClickToCallTracker {


    @Override
    protected String getDataName() {
        return "search-bar-dialog-voice-icon-touched";
    }

    @Override
    protected String getSourceName() {
        return "search-bar";
    }
}
