/*
 * Defers building an HTTP failure message from a captured SunNetworkException until invoke is
 * called. switching_field decides which formatter is used: 0 uses MainWeather, 1 uses
 * PlaceLookupKt, and any other value uses SunWeather.
 */
package com.weather.weatherkit.internal;

import com.weather.weatherkit.repository.SunNetworkException;

import kotlin.jvm.functions.Function0;

public final class NetworkErrorThunk implements Function0 {
    public final int switching_field;
    public final SunNetworkException exception;

    public NetworkErrorThunk(SunNetworkException sunNetworkException, int switchingField) {
        this.switching_field = switchingField;
        this.exception = sunNetworkException;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.switching_field;
        if (i == 0) {
            return MainWeather.aggregateHttpFailureMessage(this.exception);
        }
        if (i == 1) {
            return PlaceLookupKt.placeLookupHttpFailureMessage(this.exception);
        }
        return SunWeather.sunHttpFailureMessage(this.exception);
    }
}
