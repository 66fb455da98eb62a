/*
 * Binds a PlaceCardData to a Function1. A no-argument invoke() later passes that card, with the
 * function, to invokeSavedPlaceClick or onSavedPlaceSelected, depending on the selector.
 */
package com.weather.corgikit.sdui.designlib.places;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaceCardThunk0 implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int selector;
    public final PlaceCardData data;
    public final Function1 function;

    /**
     * The selector is the last parameter; 0 picks the edit-places helper and every other value the
     * places-card one.
     */
    public PlaceCardThunk0(Function1 function1, PlaceCardData placeCardData, int i) {
        this.selector = i;
        this.function = function1;
        this.data = placeCardData;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return EditPlacesKt.invokeSavedPlaceClick(this.function, this.data);
            default:
                return PlacesCardKt.onSavedPlaceSelected(this.function, this.data);
        }
    }
}
