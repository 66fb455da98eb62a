/*
 * Bundles four unrelated selectors behind one single-argument interface. The kind decides both the
 * expected argument type and the function that is called.
 */
package com.weather.corgikit.sdui.hooks;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.store.Diagnostics;

import kotlin.jvm.functions.Function1;

public final class SduiHookSelector implements Function1 {
    // Selects which call invoke makes.
    public final int kind;

    public SduiHookSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AnalyticsHook.toPageTriple((AnalyticsHook.RootPage) obj);
            case 1:
                return InterstitialHook$1.extractViewedLocation((AppState) obj);
            case 2:
                return SduiFeaturesControlHook.selectFeaturesFromState((AppState) obj);
            // Any kind of 3 or more, or below 0, expects a Diagnostics object; passing it an
            // AppState throws ClassCastException.
            default:
                return SduiFeaturesControlHook.selectFeaturesFromDiagnostics((Diagnostics) obj);
        }
    }
}
