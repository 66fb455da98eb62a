package com.weather.corgikit.ui.stateless.places;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * No-argument lambdas of the places search field and screen that capture one
 * value; the selector picks which body is run.
 */
public final class PlacesSearchScreenThunk implements Function0<Object> {

    public final int selector;
    /**
     * Must be a Function1 when the selector is 0 and a FocusRequester for any other value, or
     * invoke throws ClassCastException.
     */
    public final Object captured;

    public PlacesSearchScreenThunk(Object captured, int selector) {
        this.selector = selector;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return PlacesSearchFieldKt.clearQuery((Function1) captured);
            default:
                return PlacesSearchScreenKt.requestSearchFocus((FocusRequester) captured);
        }
    }
}
