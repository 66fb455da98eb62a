package com.weather.corgikit.ui.stateless.places;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

/**
 * No-argument lambdas of the places search screen that capture a
 * {@link FocusManager}; the selector picks which body is run.
 */
public final class PlacesFocusManagerThunk implements Function0<Object> {

    public final int selector;
    public final FocusManager focusManager;

    public PlacesFocusManagerThunk(FocusManager focusManager, int selector) {
        this.selector = selector;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke() {
        // Both bodies receive the same manager. Selector 0 runs clearFocusFromManager, and every
        // other value runs clearFocusOnDismiss.
        switch (selector) {
            case 0:
                return PlacesSearchScreenKt.clearFocusFromManager(focusManager);
            default:
                return PlacesSearchScreenKt.clearFocusOnDismiss(focusManager);
        }
    }
}
