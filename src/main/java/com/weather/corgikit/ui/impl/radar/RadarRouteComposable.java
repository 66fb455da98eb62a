/*
 * Replays one of two radar content functions that take three arguments, the last two always being
 * a Composer and an int. Both constructors take the same State and view model; only the order of
 * their parameters differs, and that order alone decides kind.
 */
package com.weather.corgikit.ui.impl.radar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class RadarRouteComposable implements Function3 {
    public final RadarPageViewModel viewModel;
    public final State state;
    // Selects which call invoke() makes; set by the constructor used.
    public final int kind;

    /**
     * Putting State first selects kind 0. invoke() then reads p1 as a Function0 callback and calls
     * threatAnalysisContent.
     */
    public RadarRouteComposable(State state, RadarPageViewModel radarPageViewModel) {
        this.kind = 0;
        this.viewModel = radarPageViewModel;
        this.state = state;
    }

    /**
     * Putting the view model first selects kind 1. p1 is then read as a ViewModelStoreOwner and
     * passed to stickyAdModule.
     */
    public RadarRouteComposable(RadarPageViewModel radarPageViewModel, State state) {
        this.kind = 1;
        this.viewModel = radarPageViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                // The stored values are passed in a different order in each branch: state first
                // for kind 0, view model first for kind 1.
                Function0 callback = (Function0) p1;
                Composer composer = (Composer) p2;
                int flags = ((Integer) p3).intValue();
                return RadarKt.threatAnalysisContent(this.state, this.viewModel, callback, composer, flags);
            }
            default: {
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) p1;
                Composer composer = (Composer) p2;
                int flags = ((Integer) p3).intValue();
                return RadarKt.stickyAdModule(this.viewModel, this.state, viewModelStoreOwner, composer, flags);
            }
        }
    }
}
