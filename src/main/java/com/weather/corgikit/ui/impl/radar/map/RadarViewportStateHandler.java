/*
 * Forwards a MapboxViewport, together with a Compose State captured at construction, to
 * RadarMapViewKt. Index 0 calls notifyMapCreated and any other index calls notifyMapReleased. The
 * State field is final, so every call on one instance passes the same holder.
 */
package com.weather.corgikit.ui.impl.radar.map;

import androidx.compose.runtime.State;

import com.weather.pangea.mapbox.MapboxViewport;

import kotlin.jvm.functions.Function1;

/** Dispatches single-parameter lambda bodies by case index. */
public final class RadarViewportStateHandler implements Function1 {
    public final int $caseIndex;
    public final State $state;

    public RadarViewportStateHandler(final State state, final int n) {
        this.$caseIndex = n;
        this.$state = state;
    }

    @Override
    public final Object invoke(final Object o) {
        return switch (this.$caseIndex) {
            case 0 -> RadarMapViewKt.notifyMapCreated(this.$state, (MapboxViewport) o);
            default -> RadarMapViewKt.notifyMapReleased(this.$state, (MapboxViewport) o);
        };
    }
}
