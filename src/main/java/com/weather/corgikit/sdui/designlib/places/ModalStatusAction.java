/*
 * Function0 that pairs a callback with a ModalStatus and, when called, passes both to
 * handleDeleteStatus for kind 0 or to invokeAndRefresh for any other kind. The callback is not run
 * here; whether and when it runs is left to the target.
 */
package com.weather.corgikit.sdui.designlib.places;

import com.weather.corgikit.view.ModalStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModalStatusAction implements Function0 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final Function0 onConfirm;
    public final ModalStatus status;

    /**
     * onConfirm is passed first and status second in both targets, matching the field order.
     */
    public ModalStatusAction(Function0 onConfirm, ModalStatus status, int kind) {
        this.kind = kind;
        this.onConfirm = onConfirm;
        this.status = status;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.kind) {
            case 0:
                unit = EditPlacesKt.handleDeleteStatus(this.onConfirm, this.status);
                break;
            default:
                unit = PlacesModuleKt.invokeAndRefresh(this.onConfirm, this.status);
                break;
        }
        return unit;
    }
}
