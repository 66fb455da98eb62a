/*
 * Packs two radar view-model helpers into one Function1. Selector 0 passes a captured Set and
 * LayerSlot, plus each LayerConfiguration argument, to slotForLayer. Any other selector passes the
 * captured RadarViewModel and MapboxViewport, plus a Touch, to onViewportTouch.
 */
package com.weather.corgikit.maps;

import com.weather.corgikit.maps.config.LayerConfiguration;
import com.weather.pangea.layer.LayerSlot;
import com.weather.pangea.map.Touch;
import com.weather.pangea.mapbox.MapboxViewport;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class RadarSwitchLambda1 implements Function1 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object firstArg;
    public final /* synthetic */ Object secondArg;

    /**
     * Both captured objects are untyped, so the caller must supply the pair that matches the
     * selector. A mismatched pair only fails with a ClassCastException when invoke runs.
     */
    public RadarSwitchLambda1(Object first, Object second, int selector) {
        this.selector = selector;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.selector) {
            case 0:
                return RadarViewModel.slotForLayer((Set) this.firstArg, (LayerSlot) this.secondArg, (LayerConfiguration) argument);
            default:
                return RadarViewModel.onViewportTouch((RadarViewModel) this.firstArg, (MapboxViewport) this.secondArg, (Touch) argument);
        }
    }
}
