/*
 * Names the event for a touch on the toolbar voice icon, recorded under the search-bar source.
 */
package com.weather.Weather.app.toolbar;

public class MenuItemVoiceSearchTouchClickToCallTracker extends VoiceSearchClickToCallTracker {

    @Override
    protected String getDataName() {
        return "search-bar-voice-icon-touched";
    }

    @Override
    protected String getSourceName() {
        return "search-bar";
    }
}
