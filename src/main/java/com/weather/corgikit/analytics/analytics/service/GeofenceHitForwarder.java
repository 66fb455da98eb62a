/*
 * Implements MoEngage's OnGeofenceHitListener around a Kotlin one-argument callback, which the
 * constructor stores in a final field.
 */
package com.weather.corgikit.analytics.analytics.service;

import com.moengage.geofence.listener.OnGeofenceHitListener;
import com.moengage.geofence.model.GeofenceData;

import kotlin.jvm.functions.Function1;

public final class GeofenceHitForwarder implements OnGeofenceHitListener {
    public final Function1 callback;

    public GeofenceHitForwarder(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public boolean geofenceHit(GeofenceData geofenceData) {
        Object result = callback.invoke(geofenceData);
        return result instanceof Boolean && (Boolean) result;
    }
}
