/*
 * Packs three no-argument calls into one Function0; the kind chosen at construction picks which
 * static function invoke() forwards to, and invoke() returns that function's result unchanged.
 */
package com.weather.corgikit.ui.impl.radar;

import kotlin.jvm.functions.Function0;

public final class RadarPushedThunk implements Function0 {
    // Selects which call invoke() makes.
    public final int kind;

    public RadarPushedThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PushedRadarRouteKt.createFalseMutableState();
            case 1:
                return RadarKt.shouldShowStickyAd();
            default:
                // Any kind other than 0 or 1, including negative values, falls through to this
                // call.
                return RadarRouteKt.noOp();
        }
    }
}
