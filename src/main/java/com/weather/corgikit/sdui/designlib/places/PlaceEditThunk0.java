/*
 * Holds a PlacesViewModel plus two untyped slots whose meaning depends on which constructor built
 * the object. On invoke() it forwards them to either the edit-place modal content or the
 * search-activation helper.
 */
package com.weather.corgikit.sdui.designlib.places;

import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;

public final class PlaceEditThunk0 implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int selector;
    /**
     * Holds a PlaceInEdit when the selector is 0 and a Logger when it is 1; invoke() casts it back
     * to match.
     */
    public final Object placeOrLogger;
    public final Object modalOrSnackbar;
    public final PlacesViewModel viewModel;

    /**
     * Each constructor fixes its own selector, so the casts in invoke() always match the types
     * that were stored.
     */
    public PlaceEditThunk0(PlacesViewModel placesViewModel, PlaceInEdit placeInEdit, Modal modal) {
        this.selector = 0;
        this.viewModel = placesViewModel;
        this.placeOrLogger = placeInEdit;
        this.modalOrSnackbar = modal;
    }

    public PlaceEditThunk0(Logger logger, PlacesViewModel placesViewModel, AppSnackbar appSnackbar) {
        this.selector = 1;
        this.placeOrLogger = logger;
        this.viewModel = placesViewModel;
        this.modalOrSnackbar = appSnackbar;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return EditPlacesKt.editPlaceModalContent(this.viewModel, (PlaceInEdit) this.placeOrLogger, (Modal) this.modalOrSnackbar);
            // Only selector 1 reaches here, since the constructors set no other value.
            default:
                return PlacesModuleKt.onSearchActivated((Logger) this.placeOrLogger, this.viewModel, (AppSnackbar) this.modalOrSnackbar);
        }
    }
}
