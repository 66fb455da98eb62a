/*
 * Rebinds a view model and a captured int into a function of a Composer and an int. Kind 0 calls
 * restartThemeColorsEffect, and any other kind calls stickyAdContent.
 */
package com.weather.corgikit.ui.impl.radar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class RadarLayoutComposable implements Function2 {
    public final RadarPageViewModel viewModel;
    public final int changed;
    // Selects which call invoke() makes.
    public final int kind;

    public RadarLayoutComposable(RadarPageViewModel radarPageViewModel, int changed, int kind) {
        this.kind = kind;
        this.viewModel = radarPageViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // The captured changed value and the new flags are passed as separate arguments;
                // nothing here combines them.
                return RadarKt.restartThemeColorsEffect(this.viewModel, this.changed, (Composer) p1, ((Integer) p2).intValue());
            default:
                return RadarKt.stickyAdContent(this.viewModel, this.changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
