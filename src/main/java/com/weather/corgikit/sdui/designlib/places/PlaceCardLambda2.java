/*
 * Captures a PlacesViewModel, an AppSnackbar, a ToastConfiguration and a ModalStatus. As a
 * two-argument function, it takes a PlaceCardData and a Function0 and hands them, together with
 * the captures, to either editPlacesModalLayoutAction or deleteLocationCard.
 */
package com.weather.corgikit.sdui.designlib.places;

import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.view.ModalStatus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlaceCardLambda2 implements Function2 {
    // Picks the lambda body that invoke() runs.
    public final int selector;
    public final AppSnackbar snackbar;
    public final ToastConfiguration toastConfig;
    public final ModalStatus modalStatus;
    public final PlacesViewModel viewModel;

    /**
     * The constructor used decides the selector. Snackbar before toast config gives 1, the
     * deleteLocationCard path; toast config before snackbar gives 0. Both store the same four
     * fields.
     */
    public PlaceCardLambda2(PlacesViewModel placesViewModel, AppSnackbar appSnackbar, ToastConfiguration toastConfiguration, ModalStatus status) {
        this.selector = 1;
        this.viewModel = placesViewModel;
        this.snackbar = appSnackbar;
        this.toastConfig = toastConfiguration;
        this.modalStatus = status;
    }

    public PlaceCardLambda2(PlacesViewModel placesViewModel, ToastConfiguration toastConfiguration, AppSnackbar appSnackbar, ModalStatus status) {
        this.selector = 0;
        this.viewModel = placesViewModel;
        this.toastConfig = toastConfiguration;
        this.snackbar = appSnackbar;
        this.modalStatus = status;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                return EditPlacesKt.editPlacesModalLayoutAction((PlaceCardData) obj, this.viewModel, this.snackbar, this.toastConfig, this.modalStatus, (Function0) obj2);
            // Selector 1 is the only other value the constructors set.
            default:
                return PlacesModuleKt.deleteLocationCard((PlaceCardData) obj, this.viewModel, this.snackbar, this.toastConfig, this.modalStatus, (Function0) obj2);
        }
    }
}
