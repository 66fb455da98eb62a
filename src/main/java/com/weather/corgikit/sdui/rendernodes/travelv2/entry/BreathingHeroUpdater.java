/*
 * Zero-argument callback holding a BoardingPassImageCapture and a MutableState. invoke() passes
 * both to the take-photo handler for index 0 and to the choose-photo handler otherwise, returning
 * that handler's result.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan.BoardingPassImageCapture;

import kotlin.jvm.functions.Function0;

/**
 * Shared photo-source lambda of the add-flight modal; {@code index} selects which body runs.
 */
public final class BreathingHeroUpdater implements Function0 {
    public final int index;
    /**
     * Shared by both branches, so the two photo sources work on the same capture object and the
     * same state.
     */
    public final BoardingPassImageCapture capture;
    public final MutableState state;

    public BreathingHeroUpdater(BoardingPassImageCapture boardingPassImageCapture, MutableState mutableState, int i) {
        this.index = i;
        this.capture = boardingPassImageCapture;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return TravelAddFlightModalKt.onTakePhotoTapped(this.capture, this.state);
            default:
                return TravelAddFlightModalKt.onChoosePhotoTapped(this.capture, this.state);
        }
    }
}
