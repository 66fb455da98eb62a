/*
 * Wraps one captured object and a selector into a no-argument callback. The callback casts the
 * object to the type the selected branch needs, hands it to one of four handlers and returns that
 * handler's result.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.view.ModalStatus;

import kotlin.jvm.functions.Function0;

/* Shared callback; switchingField decides how the captured value is interpreted. */
public final class PlacesStateLambda implements Function0 {
    public final int switchingField;
    public final Object captured;

    /**
     * Stores the selector without checking it. A captured value of the wrong type fails only when
     * invoke casts it, and any value other than 0, 1 or 2 reaches closeModal.
     */
    public PlacesStateLambda(Object captured, int switchingField) {
        this.switchingField = switchingField;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (this.switchingField) {
            case 0:
                return PlacesCardKt.hideSnackbar((AppSnackbar) this.captured);
            case 1:
                return PlacesModuleKt.currentStateValue((State) this.captured);
            case 2:
                return PlacesModuleKt.updateMutableState((MutableState) this.captured);
            default:
                return PlacesModuleKt.closeModal((ModalStatus) this.captured);
        }
    }
}
