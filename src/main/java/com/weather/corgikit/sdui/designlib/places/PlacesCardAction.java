/*
 * Function0 that binds an AppSnackbar to a LocationCoplanarViewModelData so both can later be
 * handed on as a no-argument action. kind 0 forwards them to onSnackbarAction and every other kind
 * to onSnackbarDismiss, so one class supplies both callbacks.
 */
package com.weather.corgikit.sdui.designlib.places;

import com.weather.corgikit.sdui.AppSnackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlacesCardAction implements Function0 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final AppSnackbar snackbar;
    public final LocationCoplanarViewModelData data;

    /**
     * Any kind other than 0 takes the dismiss path.
     */
    public PlacesCardAction(AppSnackbar appSnackbar, LocationCoplanarViewModelData data, int kind) {
        this.kind = kind;
        this.snackbar = appSnackbar;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.kind) {
            case 0:
                unit = PlacesCardKt.onSnackbarAction(this.snackbar, this.data);
                break;
            default:
                unit = PlacesCardKt.onSnackbarDismiss(this.snackbar, this.data);
                break;
        }
        return unit;
    }
}
