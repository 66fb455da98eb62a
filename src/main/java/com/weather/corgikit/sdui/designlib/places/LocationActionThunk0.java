/*
 * Captures a location, a snackbar, a view model, a boxed position, a Function0 and a ModalStatus.
 * On invoke() it hands all six, in one fixed order, to either onDeletePlaceUndo or
 * onLocationDeletedUndo.
 */
package com.weather.corgikit.sdui.designlib.places;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.view.ModalStatus;

import kotlin.jvm.functions.Function0;

public final class LocationActionThunk0 implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int selector;
    public final AppState.Location location;
    public final AppSnackbar snackbar;
    public final PlacesViewModel viewModel;
    /**
     * A boxed Integer, so it can be null; it is passed through unchanged and never unboxed here.
     */
    public final Integer position;
    public final Function0 oneTimeEventCallback;
    public final ModalStatus modalStatus;

    /**
     * The selector is the last parameter, after the six captured values.
     */
    public LocationActionThunk0(AppState.Location location2, AppSnackbar appSnackbar, PlacesViewModel placesViewModel, Integer num, Function0 function0, ModalStatus status, int i) {
        this.selector = i;
        this.location = location2;
        this.snackbar = appSnackbar;
        this.viewModel = placesViewModel;
        this.position = num;
        this.oneTimeEventCallback = function0;
        this.modalStatus = status;
    }

    @Override
    public final Object invoke() {
        // Copying the fields into locals does not change the result; both branches receive the
        // same six values in the same order.
        int i = this.selector;
        Function0 function0 = this.oneTimeEventCallback;
        ModalStatus status = this.modalStatus;
        AppState.Location location2 = this.location;
        AppSnackbar appSnackbar = this.snackbar;
        PlacesViewModel placesViewModel = this.viewModel;
        Integer num = this.position;
        switch (i) {
            case 0:
                return EditPlacesKt.onDeletePlaceUndo(location2, appSnackbar, placesViewModel, num, function0, status);
            // Selector 1 and any other nonzero value call onLocationDeletedUndo.
            default:
                return PlacesModuleKt.onLocationDeletedUndo(location2, appSnackbar, placesViewModel, num, function0, status);
        }
    }
}
