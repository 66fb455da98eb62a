/*
 * Defers building a fetch-timeout message for one WeatherDataType until the supplier is invoked.
 * Kind 0 produces the log variant and any other kind produces the plain message, both from the
 * same timeout and type.
 */
package com.weather.b2c.mobile.flagshipdata;

import kotlin.jvm.functions.Function0;

public final class CachedWeatherTypeFunction implements Function0 {
    /**
     * Passed unchanged as the first argument to both CachedWeather helpers, ahead of the type.
     */
    public final long timeout;
    public final WeatherDataType value;
    public final int kind;

    public CachedWeatherTypeFunction(long j, WeatherDataType weatherDataType, int i) {
        this.kind = i;
        this.timeout = j;
        this.value = weatherDataType;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object fetchTimeoutMessage;
        switch (this.kind) {
            case 0:
                fetchTimeoutMessage = CachedWeather.fetchTimeoutLogMessage(this.timeout, this.value);
                break;
            default:
                fetchTimeoutMessage = CachedWeather.fetchTimeoutMessage(this.timeout, this.value);
                break;
        }
        return fetchTimeoutMessage;
    }
}
