/*
 * Captures a value and a PlacesViewModel. As a one-argument function, it either forwards edited
 * text to onTextChanged or applies a MyPlacesState.Success to a place card through
 * PlacesViewModel.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ModelLambda1 implements Function1 {
    // Picks the lambda body that invoke() runs.
    public final int selector;
    public final Object value;
    public final PlacesViewModel viewModel;

    /**
     * The value is a MutableState for selector 0 and a PlaceCardData otherwise. invoke() casts it
     * to match, and it likewise casts the argument to a String or a MyPlacesState.Success.
     */
    public ModelLambda1(Object obj, PlacesViewModel placesViewModel, int i) {
        this.selector = i;
        this.value = obj;
        this.viewModel = placesViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return EditPlacesKt.onTextChanged((MutableState) this.value, this.viewModel, (String) obj);
            default:
                return PlacesViewModel.applyPlaceCardUpdate((PlaceCardData) this.value, this.viewModel, (MyPlacesState.Success) obj);
        }
    }
}
