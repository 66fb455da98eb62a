/*
 * Keeps the radar chrome state, view model, resources and one state object, so that a popup host
 * or a tooltip host can be rerun as a function of a Composer and an int. The two constructors
 * differ in parameter order and in the state type they accept, and that alone sets kind.
 */
package com.weather.corgikit.ui.impl.radar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;

import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

public final class RadarOverlayComposable implements Function2 {
    public final RadarChromeState chromeState;
    public final RadarPageViewModel viewModel;
    public final ResourceProvider resourceProvider;
    /**
     * Declared as State so it can hold either a plain State or a MutableIntState; kind records
     * which one was stored.
     */
    public final State state;
    // Selects which call invoke() makes; set by the constructor used.
    public final int kind;

    /**
     * Taking a plain State sets kind 1, the tooltipHost path, which passes state on without
     * casting it.
     */
    public RadarOverlayComposable(RadarChromeState radarChromeState, RadarPageViewModel radarPageViewModel, State state, ResourceProvider resourceProvider) {
        this.kind = 1;
        this.chromeState = radarChromeState;
        this.viewModel = radarPageViewModel;
        this.state = state;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Taking a MutableIntState sets kind 0, and invoke() casts state back to MutableIntState for
     * popupContentHost.
     */
    public RadarOverlayComposable(RadarChromeState radarChromeState, RadarPageViewModel radarPageViewModel, ResourceProvider resourceProvider, MutableIntState mutableIntState) {
        this.kind = 0;
        this.chromeState = radarChromeState;
        this.viewModel = radarPageViewModel;
        this.resourceProvider = resourceProvider;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                MutableIntState mutableIntState = (MutableIntState) this.state;
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                return RadarKt.popupContentHost(this.chromeState, this.viewModel, this.resourceProvider, mutableIntState, composer, flags);
            }
            default: {
                Composer composer = (Composer) p1;
                int flags = ((Integer) p2).intValue();
                // Here state comes before the resource provider, whereas the popupContentHost call
                // passes it after.
                return RadarKt.tooltipHost(this.chromeState, this.viewModel, this.state, this.resourceProvider, composer, flags);
            }
        }
    }
}
