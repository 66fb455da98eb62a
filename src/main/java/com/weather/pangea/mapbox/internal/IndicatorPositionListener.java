/*
 * Implements the location component's indicator-position listener, passing each new Point either
 * to a captured Function1 or to a LocationComponentPluginImpl, as chosen by the variant. The
 * target is stored untyped and is only cast when a position arrives.
 */
package com.weather.pangea.mapbox.internal;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl;
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener;

import kotlin.jvm.functions.Function1;

public final class IndicatorPositionListener implements OnIndicatorPositionChangedListener {
    // Selects where a position change is forwarded.
    public final int variant;
    public final Object target;

    public IndicatorPositionListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
    public final void onIndicatorPositionChanged(Point point) {
        switch (this.variant) {
            case 0:
                AndroidMapboxLocationPluginKt.forwardIndicatorPosition((Function1) this.target, point);
                return;
            // Variants other than 0 need a LocationComponentPluginImpl target; otherwise the first
            // position update throws ClassCastException.
            default:
                LocationComponentPluginImpl.b((LocationComponentPluginImpl) this.target, point);
                return;
        }
    }
}
