/*
 * Adapts two AppState functions to Kotlin's one-argument Function1. The int fixed at construction
 * picks which one invoke calls, and the result is returned unchanged as an Object.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AppStateMapper implements Function1 {
    public final /* synthetic */ int variant;

    public AppStateMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object appState) {
        // Only 0 reaches the first branch; any other value, such as 1 or 5, takes the default.
        switch (this.variant) {
            case 0:
                return LandingPageViewModel$onDataChanged$1.isUpsxRegistered((AppState) appState);
            default:
                return LandingPageViewModel$onDataChanged$2.buildContextParams((AppState) appState);
        }
    }
}
