/*
 * Supplies the source and data names for the event that the toolbar voice listener records along
 * with the recognized text.
 */
package com.weather.Weather.app.toolbar;

public class MenuItemVoiceSearchClickToCallTracker extends VoiceSearchClickToCallTracker {

    @Override
    protected String getDataName() {
        return "search-bar-voice-search";
    }

    @Override
    protected String getSourceName() {
        return "search-bar";
    }
}
