/*
 * Captures a latitude and longitude pair and, on invoke, passes both together with the single
 * argument to one of four targets chosen by mode. The argument is cast to AppState for mode 0 and
 * the default, and to SQLiteConnection for modes 1 and 2.
 */
package com.weather.corgikit.context;

import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.location.database.LocationDao_Impl;
import com.weather.corgikit.ui.impl.radar.data.MainRadarTapDataFetcher;

import kotlin.jvm.functions.Function1;

// Shared Function1 implementation over a coordinate pair; mode selects which target is invoked.
public final class CoordinateSwitchFunction1 implements Function1 {
    public final int mode;
    public final double latitude;
    public final double longitude;

    public CoordinateSwitchFunction1(double lat, double lon, int mode) {
        this.mode = mode;
        this.latitude = lat;
        this.longitude = lon;
    }

    @Override
    public final Object invoke(Object state) {
        switch (this.mode) {
            case 0:
                return LocationSubscriptionUtilsKt.matchesCoordinates(this.latitude, this.longitude, (AppState) state);
            case 1:
                return LocationDao_Impl.selectByCoordinates(this.latitude, this.longitude, (SQLiteConnection) state);
            case 2:
                return LocationDao_Impl.lookupByCoordinates(this.latitude, this.longitude, (SQLiteConnection) state);
            // Any mode other than 0, 1 or 2 ends here, and state must then be an AppState or the
            // cast throws ClassCastException.
            default:
                return MainRadarTapDataFetcher.buildInsightsParams(this.latitude, this.longitude, (AppState) state);
        }
    }
}
