/*
 * Binds a page view model to one of three single-argument RadarKt handlers, so callers need to
 * supply only the payload. kind decides the expected payload type: a RadarMenuTheme for 0, an
 * ImmutableList for 1, and a String for any other value.
 */
package com.weather.corgikit.ui.impl.radar;

import com.weather.corgikit.ui.stateless.radar.RadarMenuTheme;

import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

public final class RadarViewModelCallback implements Function1 {
    public final RadarPageViewModel viewModel;
    // Selects which call invoke() makes.
    public final int kind;

    public RadarViewModelCallback(RadarPageViewModel radarPageViewModel, int kind) {
        this.kind = kind;
        this.viewModel = radarPageViewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return RadarKt.onThemeSelected(this.viewModel, (RadarMenuTheme) p1);
            case 1:
                // The list is passed on as received. A payload of the wrong type throws
                // ClassCastException at this cast.
                return RadarKt.layersReordered(this.viewModel, (ImmutableList) p1);
            default:
                return RadarKt.onSevereAlertTapped(this.viewModel, (String) p1);
        }
    }
}
