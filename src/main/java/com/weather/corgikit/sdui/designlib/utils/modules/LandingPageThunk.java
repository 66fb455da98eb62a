/*
 * Binds a LandingPageViewModel to one of four TabBarHostKt actions as a no-argument function, so
 * the action can be passed without its view model.
 */
package com.weather.corgikit.sdui.designlib.utils.modules;

import com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModel;

import kotlin.jvm.functions.Function0;

public final class LandingPageThunk implements Function0 {
    // Selects which wrapped call invoke() dispatches to
    public final int kind;
    public final LandingPageViewModel viewModel;

    /**
     * Kind is not checked, so 3 and any unmatched value run onLandingPageReset.
     */
    public LandingPageThunk(LandingPageViewModel landingPageViewModel, int kind) {
        this.kind = kind;
        this.viewModel = landingPageViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The same view model is passed on every call, and each call returns the action's result
        // directly.
        switch (this.kind) {
            case 0:
                return TabBarHostKt.onLandingPageRefresh(this.viewModel);
            case 1:
                return TabBarHostKt.onLandingPageLoad(this.viewModel);
            case 2:
                return TabBarHostKt.onLandingPageRetry(this.viewModel);
            default:
                return TabBarHostKt.onLandingPageReset(this.viewModel);
        }
    }
}
