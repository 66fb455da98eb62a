/*
 * Packs one of two places-search callbacks into a no-argument Kotlin function: invoke casts the
 * stored argument according to branch and passes it, with the view model, to a static helper, then
 * returns that helper's result.
 */
package com.weather.corgikit.ui.impl.places;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function0;

public final class PlacesSearchCallback implements Function0 {
    public final int branch;
    public final PlacesSearchViewModel viewModel;
    public final Object argument;

    public PlacesSearchCallback(PlacesSearchViewModel viewModel, Object argument, int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // branch selects which callback body runs; argument's type depends on it
        switch (branch) {
            case 0: {
                AppState.Location location = (AppState.Location) this.argument;
                return PlacesSearchViewModel$applyStatus$2.rememberFixTried(viewModel, location);
            }
            // Every branch other than 0 lands here, so argument must then be a PlaceSearchMatch or
            // the cast throws ClassCastException.
            default: {
                PlaceSearchMatch match = (PlaceSearchMatch) this.argument;
                return PlacesSearchRouteKt.selectMatch(viewModel, match);
            }
        }
    }
}
