/*
 * Holds the add-flight view model and an index. invoke() calls one of six back-navigation
 * functions of the add-flight modal with that view model and returns its result.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry;

import kotlin.jvm.functions.Function0;

/**
 * Shared back-navigation lambda of the add-flight modal; {@code index} selects which body runs.
 */
public final class CallbackLambda implements Function0 {
    public final int index;
    public final TravelAddFlightViewModel viewModel;

    /**
     * The view model comes before the index here, unlike the order in which the fields are
     * assigned.
     */
    public CallbackLambda(TravelAddFlightViewModel travelAddFlightViewModel, int i) {
        this.index = i;
        this.viewModel = travelAddFlightViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indices 0 to 4 choose the named cases. Index 5, or any value outside 0 to 4, reaches
        // onBackFromFlightPicker.
        switch (this.index) {
            case 0:
                return TravelAddFlightModalKt.onFlightPickerBack(this.viewModel);
            case 1:
                return TravelAddFlightModalKt.onConfirmBack(this.viewModel);
            case 2:
                return TravelAddFlightModalKt.onScannedConfirmBack(this.viewModel);
            case 3:
                return TravelAddFlightModalKt.onBackFromConfirm(this.viewModel);
            case 4:
                return TravelAddFlightModalKt.onBackFromScannedConfirm(this.viewModel);
            default:
                return TravelAddFlightModalKt.onBackFromFlightPicker(this.viewModel);
        }
    }
}
