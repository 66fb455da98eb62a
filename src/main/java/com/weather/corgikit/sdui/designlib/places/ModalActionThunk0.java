/*
 * Captures a Logger, a Modal and a PlacesViewModel, and on invoke() forwards them to either
 * showClearRecentsModal or confirmClearRecents.
 */
package com.weather.corgikit.sdui.designlib.places;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;

public final class ModalActionThunk0 implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int selector;
    public final Logger logger;
    public final Modal modal;
    public final PlacesViewModel viewModel;

    /**
     * Parameter order fixes the selector: Modal before view model gives 0, and view model before
     * Modal gives 1.
     */
    public ModalActionThunk0(Logger logger, Modal modal, PlacesViewModel placesViewModel) {
        this.selector = 0;
        this.logger = logger;
        this.modal = modal;
        this.viewModel = placesViewModel;
    }

    public ModalActionThunk0(Logger logger, PlacesViewModel placesViewModel, Modal modal) {
        this.selector = 1;
        this.logger = logger;
        this.viewModel = placesViewModel;
        this.modal = modal;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return PlacesModuleKt.showClearRecentsModal(this.logger, this.modal, this.viewModel);
            default:
                return PlacesModuleKt.confirmClearRecents(this.logger, this.modal, this.viewModel);
        }
    }
}
