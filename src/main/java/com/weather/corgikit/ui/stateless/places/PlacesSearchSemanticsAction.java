/*
 * Applies semantics to a SemanticsPropertyReceiver using a captured text: the search field in mode
 * 0, or the clear button in any other mode.
 */
package com.weather.corgikit.ui.stateless.places;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

// Shared semantics lambda; the mode selects which semantics to apply with the captured text.
public final class PlacesSearchSemanticsAction implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final String text;

    /**
     * The text comes first and the mode second in the constructor, and both stay unchanged for
     * every call.
     */
    public PlacesSearchSemanticsAction(String str, int i) {
        this.mode = i;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a SemanticsPropertyReceiver in both branches, or the cast throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                return PlacesSearchFieldKt.applySearchFieldSemantics(this.text, (SemanticsPropertyReceiver) obj);
            default:
                return PlacesSearchFieldKt.applyClearButtonSemantics(this.text, (SemanticsPropertyReceiver) obj);
        }
    }
}
