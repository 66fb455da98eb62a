/*
 * A Function0 with no captured values whose invoke() calls one of twenty argument-free helpers.
 * The helpers come from the edit-places, notification list card, places card, places module and
 * view-model code, and the selector chooses among them. The class keeps no state besides the
 * selector and returns whatever the chosen helper returns.
 */
package com.weather.corgikit.sdui.designlib.places;

import kotlin.jvm.functions.Function0;

public final class ActionThunk0 implements Function0 {
    // Picks the lambda body that invoke() runs.
    public final int selector;

    /**
     * The switch covers 0 to 18 explicitly; 19 and every other value reach the default branch.
     */
    public ActionThunk0(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        // No helper receives an argument, so the result depends only on the selector and the
        // helper it names.
        switch (this.selector) {
            case 0:
                return EditPlacesKt.noEditIconPreview();
            case 1:
                return EditPlacesKt.ignoreSavedPlacePreviewClick();
            case 2:
                return EditPlacesKt.ignoreDraggedPreviewClick();
            case 3:
                return ListCardOnGoingNotificationKt.onNoOp();
            case 4:
                return PlacesCardKt.noOpCardAction();
            case 5:
                return PlacesCardKt.noOpCardCallback();
            case 6:
                return PlacesCardKt.noOpCardHandler();
            case 7:
                return PlacesCardKt.placesCardPreviewSetup();
            case 8:
                return PlacesCardKt.noOpCardListener();
            case 9:
                return PlacesCardKt.previewNoCurrentLocationSetup();
            case 10:
                return PlacesCardKt.myPlacesList();
            case 11:
                return PlacesCardKt.MyPlacesListDefaultAction();
            case 12:
                return PlacesModuleKt.noOpClearRecentsPreview();
            case 13:
                return PlacesModuleKt.noOpNewLocationSelected();
            case 14:
                return PlacesModuleKt.noOpClearRecentsPreviewB();
            case 15:
                return PlacesModuleKt.noOpMaxSavedPlacesPreviewB();
            case 16:
                return PlacesModuleKt.noOpMaxSavedPlacesPreviewA();
            case 17:
                return PlacesModuleKt.createFocusedSearchState();
            case 18:
                return PlacesModuleKt.noOpRecentLocationSelected();
            // Selector 19 and every out-of-range value call PlacesViewModel.noOpViewModelCallback.
            default:
                return PlacesViewModel.noOpViewModelCallback();
        }
    }
}
