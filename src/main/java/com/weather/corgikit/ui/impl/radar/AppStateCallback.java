/*
 * Holds no state except kind, and sends a single argument to one of ten static functions. Kinds 0
 * to 4 hand an AppState to the observeAppState helpers. Kind 5 alone expects a Boolean. Kinds 6
 * and up pass the AppState to RadarPageViewModel handlers.
 */
package com.weather.corgikit.ui.impl.radar;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AppStateCallback implements Function1 {
    // Selects which call invoke() makes.
    public final int kind;

    /**
     * kind is not checked against the range 0 to 9.
     */
    public AppStateCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return RadarPageViewModel$observeAppState$1.currentViewLocation((AppState) p1);
            case 1:
                return RadarPageViewModel$observeAppState$2.unitsPreference((AppState) p1);
            case 2:
                return RadarPageViewModel$observeAppState$3.hasSubscriptions((AppState) p1);
            case 3:
                return RadarPageViewModel$observeAppState$4.adInputs((AppState) p1);
            case 4:
                return RadarPageViewModel$observeAppState$5.viewedLocationAndUpsxFlag((AppState) p1);
            case 5:
                // A caller that sends an AppState under kind 5, or a Boolean under any other kind,
                // fails here or at the other casts with ClassCastException.
                return PushedRadarRouteKt.ignoreFlag((Boolean) p1);
            case 6:
                return RadarPageViewModel.onAppState((AppState) p1);
            case 7:
                return RadarPageViewModel.onUnitsChanged((AppState) p1);
            case 8:
                return RadarPageViewModel.onSubscriptionsChanged((AppState) p1);
            // Kind 9, and every value above 9 or below 0, reaches onAdInputsChanged.
            default:
                return RadarPageViewModel.onAdInputsChanged((AppState) p1);
        }
    }
}
