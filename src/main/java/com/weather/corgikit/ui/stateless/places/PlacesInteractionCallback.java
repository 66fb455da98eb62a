/*
 * Handles one-argument events on the places screens: hiding the keyboard on a tap offset,
 * reporting focus changes, or applying screen semantics. Both the captured target's type and the
 * argument's type depend on the mode.
 */
package com.weather.corgikit.ui.stateless.places;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

// Shared single-argument lambda; the mode selects which interaction handler to run.
public final class PlacesInteractionCallback implements kotlin.jvm.functions.Function1 {
    public final int mode;
    /**
     * A SoftwareKeyboardController for mode 0, a Function1 for mode 1, and PlacesSearchScreenData
     * otherwise.
     */
    public final Object target;

    public PlacesInteractionCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any mode other than 0 or 1 takes the semantics branch, so a mistyped mode hands the
        // target to the wrong cast and fails there.
        switch (this.mode) {
            case 0:
                return PlacesSearchScreenKt$PlacesSearchScreen$3$1.hideKeyboardOnTap((androidx.compose.ui.platform.SoftwareKeyboardController) this.target, (androidx.compose.ui.geometry.Offset) obj);
            case 1:
                return PlacesSearchFieldKt.notifyFocusChanged((kotlin.jvm.functions.Function1) this.target, (androidx.compose.ui.focus.FocusState) obj);
            default:
                return PlacesSearchScreenKt.applyScreenSemantics((PlacesSearchScreenData) this.target, (SemanticsPropertyReceiver) obj);
        }
    }
}
