/*
 * Phases of the voice dialog, used as keys when looking up status and detail text.
 */
package com.weather.Weather.app.toolbar.voicesearch;

public enum DialogState {
    IDEAL,
    LISTENING,
    OUTCOME
}
