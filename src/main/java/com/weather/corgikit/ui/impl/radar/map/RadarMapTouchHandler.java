/*
 * Adapts three single-argument RadarMapBinder callbacks to Function1, all sharing the binder
 * captured at construction. Index 0 forwards a Touch to onGestureEnded, 1 forwards a Touch to
 * onGestureStarted, and any other index forwards a Unit to onMoveEnded.
 */
package com.weather.corgikit.ui.impl.radar.map;

import com.weather.pangea.map.Touch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Dispatches single-parameter lambda bodies of {@link RadarMapBinder} by case index. */
public final class RadarMapTouchHandler implements Function1 {
    public final RadarMapBinder $binder;
    public final int $caseIndex;

    public RadarMapTouchHandler(final RadarMapBinder radarMapBinder, final int n) {
        this.$caseIndex = n;
        this.$binder = radarMapBinder;
    }

    @Override
    public final Object invoke(final Object o) {
        return switch (this.$caseIndex) {
            case 0 -> RadarMapBinder.onGestureEnded(this.$binder, (Touch) o);
            case 1 -> RadarMapBinder.onGestureStarted(this.$binder, (Touch) o);
            default -> RadarMapBinder.onMoveEnded(this.$binder, (Unit) o);
        };
    }
}
