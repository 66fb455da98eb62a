/*
 * Function0 that hides a Modal: kind 0 calls the hideModal in the PlacesModuleKt
 * add-recent-location lambda class, kind 1 calls hideEditPlacesModal, and every other kind calls
 * hidePlacesModal. The same captured Modal is passed whichever branch runs.
 */
package com.weather.corgikit.sdui.designlib.places;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;

public final class PlacesModalAction implements Function0 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final Modal modal;

    public PlacesModalAction(Modal modal, int kind) {
        this.kind = kind;
        this.modal = modal;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PlacesModuleKt$onAddRecentLocationToSaveLocations$1$1$2.hideModal(modal);
            case 1:
                return EditPlacesKt.hideEditPlacesModal(modal);
            default:
                return PlacesModuleKt.hidePlacesModal(modal);
        }
    }
}
