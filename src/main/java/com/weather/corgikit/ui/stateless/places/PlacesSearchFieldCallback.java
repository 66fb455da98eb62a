package com.weather.corgikit.ui.stateless.places;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

/**
 * Semantics lambdas of the places search field that capture a text;
 * the selector picks which body is run.
 */
public final class PlacesSearchFieldCallback implements Function1<Object, Object> {

    public final int selector;
    /**
     * The same text is passed to both bodies. Only the selector decides which description is
     * applied.
     */
    public final String text;

    /**
     * Parameter order is text then selector. Selector 0 applies the field's content description,
     * and any other value applies the clear-button description.
     */
    public PlacesSearchFieldCallback(String text, int selector) {
        this.selector = selector;
        this.text = text;
    }

    @Override
    public final Object invoke(Object value) {
        switch (selector) {
            case 0: return PlacesSearchFieldKt.applyContentDescription(text, (SemanticsPropertyReceiver) value);
            default: return PlacesSearchFieldKt.applyClearContentDescription(text, (SemanticsPropertyReceiver) value);
        }
    }
}
