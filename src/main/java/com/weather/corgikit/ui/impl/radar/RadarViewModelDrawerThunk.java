/*
 * Binds a page view model to one of four no-argument view model operations chosen by kind:
 * logDailyDrawerViewed, onStart, loadContent, or refreshForecast.
 */
package com.weather.corgikit.ui.impl.radar;

import kotlin.jvm.functions.Function0;

public final class RadarViewModelDrawerThunk implements Function0 {
    public final RadarPageViewModel viewModel;
    // Selects which call invoke() makes.
    public final int kind;

    public RadarViewModelDrawerThunk(RadarPageViewModel radarPageViewModel, int kind) {
        this.kind = kind;
        this.viewModel = radarPageViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RadarPageViewModel$armDailyDrawer$1.logDailyDrawerViewed(this.viewModel);
            case 1:
                return RadarPageViewModel.onStart(this.viewModel);
            case 2:
                return RadarPageViewModel.loadContent(this.viewModel);
            default:
                // Every kind outside 0 to 2 ends up here, so an out-of-range kind quietly calls
                // refreshForecast.
                return RadarPageViewModel.refreshForecast(this.viewModel);
        }
    }
}
