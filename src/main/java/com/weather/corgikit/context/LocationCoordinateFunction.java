/*
 * Captures one latitude and longitude pair and applies it, through a selector, to either an app
 * state or a database connection. Cases 0, 3 and the default take an AppState, while cases 1 and 2
 * take a SQLiteConnection, so the selector fixes which argument type invoke accepts.
 */
package com.weather.corgikit.context;

import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.location.database.LocationDao_Impl;
import com.weather.corgikit.maps.RadarViewDataFetcher;

import kotlin.jvm.functions.Function1;

public final class LocationCoordinateFunction implements Function1 {
    public final int classId;
    public final double latitude;
    public final double longitude;

    public LocationCoordinateFunction(double latitude, double longitude, int classId) {
        this.classId = classId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        // Selector 4 or any value outside 0 to 3 reaches the default alert mapper; every target
        // receives the coordinates first, latitude before longitude.
        switch (this.classId) {
            case 0:
                return LocationSubscriptionUtilsKt.applyCoordinates(this.latitude, this.longitude, (AppState) it);
            case 1:
                return LocationDao_Impl.findByCoordinates(this.latitude, this.longitude, (SQLiteConnection) it);
            case 2:
                return LocationDao_Impl.deleteByCoordinates(this.latitude, this.longitude, (SQLiteConnection) it);
            case 3:
                return RadarViewDataFetcher.mapInsightsParams(this.latitude, this.longitude, (AppState) it);
            default:
                return RadarViewDataFetcher.mapNwsAlertParams(this.latitude, this.longitude, (AppState) it);
        }
    }
}
