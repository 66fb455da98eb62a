/*
 * Lets one Function3 serve as the content of several lazy list items on the places search screen.
 * invoke receives the LazyItemScope, Composer and flags from the list and passes them, together
 * with the captured data, to the item function the mode selects.
 */
package com.weather.corgikit.ui.stateless.places;

import androidx.compose.foundation.lazy.LazyItemScope;

// Shared lazy list item lambda; the mode selects which item content to compose.
public final class PlacesLazyItemRenderer implements kotlin.jvm.functions.Function3 {
    /**
     * Holds PlacesSearchScreenData for modes 0 to 2 and a Function2 slot for any other mode. A
     * mismatch fails with ClassCastException on invoke.
     */
    public final Object data;
    public final int mode;

    public PlacesLazyItemRenderer(Object obj, int i) {
        this.mode = i;
        this.data = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument is unboxed from Integer in every branch, so null flags throw
        // NullPointerException.
        switch (this.mode) {
            case 0:
                return PlacesSearchScreenKt.composeHeaderItem((PlacesSearchScreenData) this.data, (LazyItemScope) obj, (androidx.compose.runtime.Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return PlacesSearchScreenKt.composeCurrentLocationItem((PlacesSearchScreenData) this.data, (LazyItemScope) obj, (androidx.compose.runtime.Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return PlacesSearchScreenKt.composeResultsItem((PlacesSearchScreenData) this.data, (LazyItemScope) obj, (androidx.compose.runtime.Composer) obj2, ((Integer) obj3).intValue());
            default:
                // Renders a caller-supplied composable slot rather than screen data, so the
                // captured object here is the slot itself.
                return PlacesSearchScreenKt.composeSlotItem((kotlin.jvm.functions.Function2) this.data, (LazyItemScope) obj, (androidx.compose.runtime.Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
