/*
 * Wraps a Function0 and, when invoked with no arguments, hands it to one of fifteen top-level
 * helpers from the edit-places, notification list card, places card and places module code. The
 * integer fixed at construction picks the helper. The wrapped function is never run here directly:
 * each helper receives it as its only argument, and invoke() returns whatever that helper returns.
 */
package com.weather.corgikit.sdui.designlib.places;

import kotlin.jvm.functions.Function0;

public final class FunctionThunk0 implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int selector;
    public final Function0 function;

    /**
     * The selector is stored as given with no range check, so any value outside 0 to 13 falls
     * through to the last branch.
     */
    public FunctionThunk0(Function0 function0, int i) {
        this.selector = i;
        this.function = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return EditPlacesKt.editPlacesScreenCallback(this.function);
            case 1:
                return EditPlacesKt.invokeCurrentLocationRowClick(this.function);
            case 2:
                return EditPlacesKt.invokeSavedPlaceEditClick(this.function);
            case 3:
                return ListCardOnGoingNotificationKt.invokeFunction0(this.function);
            case 4:
                return ListCardOnGoingNotificationKt.invokeSubtitleClick(this.function);
            case 5:
                return PlacesCardKt.runMyPlacesListAction(this.function);
            case 6:
                return PlacesCardKt.invokePlaceCardAction(this.function);
            case 7:
                return PlacesCardKt.invokeCoplanarCardClick(this.function);
            case 8:
                return PlacesCardKt.invokePlaceCardCallback(this.function);
            case 9:
                return PlacesCardKt.invokePlaceCardHandler(this.function);
            case 10:
                return PlacesModuleKt.invokeSnackbarAction(this.function);
            case 11:
                return PlacesModuleKt.invokeClearRecentsCallback(this.function);
            case 12:
                return PlacesModuleKt.invokeMaxSavedEditCallback(this.function);
            case 13:
                return PlacesModuleKt.invokeMaxSavedCallback(this.function);
            // Selector 14 lands here, and so does any negative or larger value; for example, new
            // FunctionThunk0(f, 99).invoke() calls invokeCancelCallback(f).
            default:
                return PlacesModuleKt.invokeCancelCallback(this.function);
        }
    }
}
