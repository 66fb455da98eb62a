/*
 * Captures a snackbar, location data and a selector so one no-argument callback can serve as
 * either of two snackbar handlers. Selector 0 runs the action handler and any other value runs the
 * dismiss handler; both handlers receive the same two captured objects.
 */
package com.weather.corgikit.sdui.designlib.places;

import com.weather.corgikit.sdui.AppSnackbar;

import kotlin.jvm.functions.Function0;

/* Snackbar callback; switchingField selects which handler runs. */
public final class SnackbarActionLambda implements Function0 {
    public final int switchingField;
    public final AppSnackbar snackbar;
    public final LocationCoplanarViewModelData locationData;

    public SnackbarActionLambda(AppSnackbar snackbar, LocationCoplanarViewModelData locationData, int switchingField) {
        this.switchingField = switchingField;
        this.snackbar = snackbar;
        this.locationData = locationData;
    }

    @Override
    public final Object invoke() {
        switch (this.switchingField) {
            case 0:
                return PlacesCardKt.onLocationSnackbarAction(this.snackbar, this.locationData);
            default:
                return PlacesCardKt.onLocationSnackbarDismissed(this.snackbar, this.locationData);
        }
    }
}
