/*
 * Captures a view model and a string so that one of two view model operations can run later with
 * no arguments. Kind 0 calls submitText with the text, and any other kind calls selectPlace with
 * it.
 */
package com.weather.corgikit.ui.impl.radar;

import kotlin.jvm.functions.Function0;

public final class RadarViewModelThunk implements Function0 {
    public final RadarPageViewModel viewModel;
    public final String text;
    // Selects which call invoke() makes.
    public final int kind;

    public RadarViewModelThunk(RadarPageViewModel radarPageViewModel, String text, int kind) {
        this.kind = kind;
        this.viewModel = radarPageViewModel;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Both calls receive the same text field, and nothing here checks it for null or
                // emptiness.
                return RadarPageViewModel.submitText(this.viewModel, this.text);
            default:
                return RadarPageViewModel.selectPlace(this.viewModel, this.text);
        }
    }
}
