/*
 * Wraps a FocusManager in a Function0 that clears focus through one of two screen handlers: mode 0
 * for search and any other mode for dismissal.
 */
package com.weather.corgikit.ui.stateless.places;

import androidx.compose.ui.focus.FocusManager;

// Shared focus lambda; the mode selects which focus action to run.
public final class PlacesFocusActionCallback implements kotlin.jvm.functions.Function0 {
    public final int mode;
    /**
     * Captured once and used for every invoke. It is passed through here without a null check.
     */
    public final FocusManager focusManager;

    public PlacesFocusActionCallback(FocusManager focusManager, int i) {
        this.mode = i;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PlacesSearchScreenKt.clearFocusOnSearch(this.focusManager);
            default:
                return PlacesSearchScreenKt.clearFocusOnDismiss(this.focusManager);
        }
    }
}
