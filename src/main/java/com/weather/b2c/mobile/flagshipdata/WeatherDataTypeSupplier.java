/*
 * Lazily produces one of three CachedWeather messages for a captured WeatherDataType, so the text
 * is only built when the supplier is called.
 */
package com.weather.b2c.mobile.flagshipdata;

import kotlin.jvm.functions.Function0;

public final class WeatherDataTypeSupplier implements Function0 {
    public final WeatherDataType value;
    /**
     * Despite its name, this is the selector: 0 gives fetchFailedMessage, 1 gives
     * leaderCancelledMessage, and any other value gives cacheHitMessage.
     */
    public final int weatherDataActivityMainActionPopUpTo;

    public WeatherDataTypeSupplier(WeatherDataType weatherDataType, int i) {
        this.weatherDataActivityMainActionPopUpTo = i;
        this.value = weatherDataType;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object cacheHitMessage;
        switch (this.weatherDataActivityMainActionPopUpTo) {
            case 0:
                cacheHitMessage = CachedWeather.fetchFailedMessage(this.value);
                break;
            case 1:
                cacheHitMessage = CachedWeather.leaderCancelledMessage(this.value);
                break;
            default:
                cacheHitMessage = CachedWeather.cacheHitMessage(this.value);
                break;
        }
        return cacheHitMessage;
    }
}
