/*
 * Kotlin one-argument function that casts its argument to a LocationType and passes it to one of
 * three mapping helpers chosen by the number fixed at construction: 0 for location suggestions, 1
 * for IATA-code lookups, and any other value for ICAO-code lookups.
 */
package com.weather.location.service.sunv3;

import com.weather.location.model.LocationType;

import kotlin.jvm.functions.Function1;

public final class SunV3LocationFunction implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;

    public SunV3LocationFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // A non-LocationType argument throws ClassCastException here, before any helper runs.
        LocationType it = (LocationType) obj;
        switch (variant) {
            case 0:
                return V3LocationService$getLocationSuggestions$response$1.mapTypeLambda(it);
            case 1:
                return V3LocationService$getLocationWithIataCode$response$1.mapTypeLambda(it);
            default:
                return V3LocationService$getLocationWithIcaoCode$response$1.mapTypeLambda(it);
        }
    }
}
