/*
 * Function0 that captures a Modal, a name and a PlacesViewModel and, when called, passes all three
 * to one of two edit places premium overlay functions. kind 0 selects onPremiumOverlayAction and
 * every other kind selects showPremiumOverlay.
 */
package com.weather.corgikit.sdui.designlib.places;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditPlacesAction implements Function0 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final Modal modal;
    public final String name;
    public final PlacesViewModel viewModel;

    /**
     * Fields are final, so invoke always sees the values captured here.
     */
    public EditPlacesAction(Modal modal, String name, PlacesViewModel viewModel, int kind) {
        this.kind = kind;
        this.modal = modal;
        this.name = name;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.kind) {
            case 0:
                unit = EditPlacesKt.onPremiumOverlayAction(this.modal, this.name, this.viewModel);
                break;
            default:
                unit = EditPlacesKt.showPremiumOverlay(this.modal, this.name, this.viewModel);
                break;
        }
        return unit;
    }
}
