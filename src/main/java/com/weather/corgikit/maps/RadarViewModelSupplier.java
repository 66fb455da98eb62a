/*
 * Wraps one RadarViewModel in a no-argument Function0. On each invoke it hands the model to the
 * static helper picked by the selector and returns that helper's result. Selectors 0 to 5 each
 * name one helper, and every other value falls through to latestValue.
 */
package com.weather.corgikit.maps;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class RadarViewModelSupplier implements Function0 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ RadarViewModel model;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return RadarViewModel$attach$3.currentValue(this.model);
            case 1:
                return RadarViewModel$attach$4.currentValue(this.model);
            case 2:
                return RadarViewModel$attach$5.currentValue(this.model);
            case 3:
                return RadarViewModel$fitToStorms$1.currentValue(this.model);
            case 4:
                return RadarViewModel$onDataChanged$1$1.currentValue(this.model);
            case 5:
                return RadarViewModel.initialValue(this.model);
            default:
                return RadarViewModel.latestValue(this.model);
        }
    }

    /**
     * The supplier keeps no state besides the selector and the model, so every invoke delegates
     * again with the same model rather than reusing an earlier result.
     */
    public RadarViewModelSupplier(RadarViewModel radarViewModel, int selector) {
        this.selector = selector;
        this.model = radarViewModel;
    }
}
