/*
 * Runs one of two zero-argument actions on a captured target: clearing the query through a
 * Function1 (mode 0), or requesting focus through a FocusRequester (any other mode).
 */
package com.weather.corgikit.ui.stateless.places;

import androidx.compose.ui.focus.FocusRequester;

// Shared no-argument lambda; the mode selects which action to run on the captured target.
public final class PlacesFocusCallback implements kotlin.jvm.functions.Function0 {
    public final int mode;
    /**
     * Its type is only checked when invoke casts it, so a target that doesn't fit the mode fails
     * at call time, not at construction.
     */
    public final Object target;

    public PlacesFocusCallback(Object truePredicate, int i) {
        this.mode = i;
        this.target = truePredicate;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PlacesSearchFieldKt.clearQuery((kotlin.jvm.functions.Function1) this.target);
            default:
                return PlacesSearchScreenKt.requestSearchFocus((FocusRequester) this.target);
        }
    }
}
