/*
 * Routes one-argument callbacks of the places search screen and field to one of three bodies,
 * passing along both the captured value and the incoming argument. The type of the captured value
 * depends on the selector.
 */
package com.weather.corgikit.ui.stateless.places;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument lambdas of the places search field and screen that capture
 * one value; the selector picks which body is run.
 */
public final class PlacesFocusStateCallback implements Function1<Object, Object> {

    public final int selector;
    /**
     * Must be a SoftwareKeyboardController for selector 0, a Function1 for selector 1 and
     * PlacesSearchScreenData for any other selector, since invoke casts it unchecked.
     */
    public final Object captured;

    public PlacesFocusStateCallback(Object captured, int selector) {
        this.selector = selector;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0:
                return PlacesSearchScreenKt$PlacesSearchScreen$3$1.hideKeyboardOnTap((SoftwareKeyboardController) captured, (Offset) value);
            case 1:
                return PlacesSearchFieldKt.notifyFocusChanged((Function1) captured, (FocusState) value);
            default:
                return PlacesSearchScreenKt.setPaneTitleSemantics((PlacesSearchScreenData) captured, (SemanticsPropertyReceiver) value);
        }
    }
}
