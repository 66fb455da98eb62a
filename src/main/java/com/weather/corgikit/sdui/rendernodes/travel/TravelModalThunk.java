/*
 * No-argument callback that passes its captured Modal to the data entry close helper for variant
 * 0, or to the name input dismiss helper for any other variant.
 */
package com.weather.corgikit.sdui.rendernodes.travel;

import com.weather.corgikit.sdui.designlib.globals.Modal;

import kotlin.jvm.functions.Function0;

// Modal callbacks of the travel modules; variant selects the target.
public final class TravelModalThunk implements Function0 {

    public final int variant;
    public final Modal modal;

    public TravelModalThunk(Modal modal, int variant) {
        this.variant = variant;
        this.modal = modal;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                Modal modal = this.modal;
                return TravelDataEntryModalKt.closeDataEntryModal(modal);
            }
            // This is the default branch, so every nonzero variant dismisses through the name
            // input module.
            default: {
                Modal modal = this.modal;
                return TravelNameInputModuleKt.dismissModal(modal);
            }
        }
    }
}
