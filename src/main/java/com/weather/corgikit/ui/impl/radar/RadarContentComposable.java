/*
 * Keeps the radar chrome state, page view model, resource provider and two ints, so that a popup
 * or threat-analysis update can be rerun later as a function of a Composer and an int. kind picks
 * one of three RadarKt functions. All three receive the same stored arguments in the same order,
 * followed by the composer and the flags unboxed from the second argument.
 */
package com.weather.corgikit.ui.impl.radar;

import androidx.compose.runtime.Composer;

import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

public final class RadarContentComposable implements Function2 {
    public final RadarChromeState chromeState;
    public final RadarPageViewModel viewModel;
    public final ResourceProvider resourceProvider;
    public final int changed;
    public final int defaults;
    // Selects which call invoke() makes.
    public final int kind;

    /**
     * kind is stored as given and never checked. 0 and 1 select specific calls, and any other
     * value, such as 2 or -1, selects updatePopupContent.
     */
    public RadarContentComposable(RadarChromeState radarChromeState, RadarPageViewModel radarPageViewModel, ResourceProvider resourceProvider, int changed, int defaults, int kind) {
        this.kind = kind;
        this.chromeState = radarChromeState;
        this.viewModel = radarPageViewModel;
        this.resourceProvider = resourceProvider;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // The second argument must be a non-null Integer; unboxing a null throws
                // NullPointerException.
                int flags = ((Integer) p2).intValue();
                return RadarKt.updatePopupContentCall(this.chromeState, this.viewModel, this.resourceProvider, this.changed, this.defaults, composer, flags);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                return RadarKt.updateThreatAnalysisHost(this.chromeState, this.viewModel, this.resourceProvider, this.changed, this.defaults, composer, flags);
            }
            default: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                return RadarKt.updatePopupContent(this.chromeState, this.viewModel, this.resourceProvider, this.changed, this.defaults, composer, flags);
            }
        }
    }
}
