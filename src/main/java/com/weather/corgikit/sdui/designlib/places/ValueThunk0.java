/*
 * Wraps a single value whose type depends on the selector. On invoke() it casts the value to an
 * AppSnackbar, a State, a MutableState or a ModalStatus and passes it to one of four places
 * helpers.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.view.ModalStatus;

import kotlin.jvm.functions.Function0;

public final class ValueThunk0 implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int selector;
    public final Object value;

    /**
     * Nothing here ties the value's type to the selector; a mismatched pair fails with
     * ClassCastException only when invoke() runs.
     */
    public ValueThunk0(Object obj, int i) {
        this.selector = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return PlacesCardKt.handleSnackbar((AppSnackbar) this.value);
            case 1:
                return PlacesModuleKt.readStateValue((State) this.value);
            case 2:
                return PlacesModuleKt.getSearchFocusState((MutableState) this.value);
            // Selector 3 and any other unmatched value are cast to ModalStatus.
            default:
                return PlacesModuleKt.refreshOnNewLocation((ModalStatus) this.value);
        }
    }
}
