/*
 * Holds two captured values and, when invoked with a third, routes all three to one of two startup
 * actions chosen by index.
 */
package com.weather.Weather.startup;

import com.weather.corgikit.context.AppState;
import com.weather.util.Result;

import kotlin.jvm.functions.Function1;

public final class StartupStateHandler implements Function1 {
    /**
     * For index 0, first must be a Result and second an AppState.Location. For any other index,
     * first must be a ConsentConflictPrompt and second an AppState.PrivacyConsentConflict.
     */
    public final Object first;
    public final Object second;
    public final int index;

    public StartupStateHandler(Object first, Object second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {
        // Index 0 expects an AppState argument for commitLocation, and any other index expects a
        // Boolean for presentAnswer. A wrong type throws ClassCastException.
        switch (this.index) {
            case 0:
                return BackgroundLocationCommitter.commitLocation((Result) this.first, (AppState.Location) this.second, (AppState) argument);
            default:
                return ConsentConflictPrompt.presentAnswer((ConsentConflictPrompt) this.first, (AppState.PrivacyConsentConflict) this.second, (Boolean) argument);
        }
    }
}
