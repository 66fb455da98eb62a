/*
 * Captures a LocationCoplanarViewModel and a ComponentActivity and, on a no-argument invoke(),
 * passes both, model first, to one of three places-card helpers picked by the selector.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

public final class LocationThunk0 implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int selector;
    public final ComponentActivity activity;
    public final LocationCoplanarViewModel model;

    /**
     * The selector comes last here but is stored first; the model and activity keep this order
     * when they reach every helper.
     */
    public LocationThunk0(LocationCoplanarViewModel locationCoplanarViewModel, ComponentActivity componentActivity, int i) {
        this.selector = i;
        this.model = locationCoplanarViewModel;
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return PlacesCardKt.invokeCoplanarAction(this.model, this.activity);
            case 1:
                return PlacesCardKt.onMyPlacesListLocation(this.model, this.activity);
            // Selector 2 and any other value besides 0 and 1 run invokeCoplanarCallback.
            default:
                return PlacesCardKt.invokeCoplanarCallback(this.model, this.activity);
        }
    }
}
