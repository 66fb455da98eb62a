/*
 * Wraps one of two no-argument callbacks on a captured RadarMapBinder, picked by an index. Index 0
 * runs onStyleLoaded and any other value runs styleLoadFailed, each given the binder passed to the
 * constructor.
 */
package com.weather.corgikit.ui.impl.radar.map;

import kotlin.jvm.functions.Function0;

/** Dispatches zero-parameter lambda bodies of {@link RadarMapBinder} by case index. */
public final class RadarMapBinderThunk implements Function0 {
    public final RadarMapBinder $binder;
    public final int $caseIndex;

    public RadarMapBinderThunk(final RadarMapBinder radarMapBinder, final int n) {
        this.$caseIndex = n;
        this.$binder = radarMapBinder;
    }

    @Override
    public final Object invoke() {
        return switch (this.$caseIndex) {
            case 0 -> RadarMapBinder.onStyleLoaded(this.$binder);
            default -> RadarMapBinder.styleLoadFailed(this.$binder);
        };
    }
}
