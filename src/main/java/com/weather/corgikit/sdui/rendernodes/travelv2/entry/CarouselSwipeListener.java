/*
 * One-argument callback that forwards the add-flight view model, a MutableState and its argument.
 * The date-picked or the image-scanned handler of the add-flight modal receives them, chosen by
 * index.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry;

import androidx.compose.runtime.MutableState;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;

/**
 * Shared one-argument lambda of the add-flight modal; {@code index} selects which body runs.
 */
public final class CarouselSwipeListener implements Function1 {
    public final int index;
    public final TravelAddFlightViewModel viewModel;
    public final MutableState state;

    /**
     * Index is the final parameter, after the view model and the state.
     */
    public CarouselSwipeListener(TravelAddFlightViewModel travelAddFlightViewModel, MutableState mutableState, int i) {
        this.index = i;
        this.viewModel = travelAddFlightViewModel;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Index 0 expects a LocalDate, and every other index treats the argument as a byte array,
        // so the caller's index and argument type must agree.
        switch (this.index) {
            case 0:
                return TravelAddFlightModalKt.onDatePicked(this.viewModel, this.state, (LocalDate) obj);
            default:
                return TravelAddFlightModalKt.onImageScanned(this.viewModel, this.state, (byte[]) obj);
        }
    }
}
