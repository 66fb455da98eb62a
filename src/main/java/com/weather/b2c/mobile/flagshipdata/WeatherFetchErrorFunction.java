/*
 * Defers formatting a per-type fetch error. Kind 0 uses the fetch job's failure message and any
 * other kind uses CachedWeather's JSON parse failure message. Both receive the data type first and
 * the exception second.
 */
package com.weather.b2c.mobile.flagshipdata;

import kotlin.jvm.functions.Function0;

public final class WeatherFetchErrorFunction implements Function0 {
    public final Exception value;
    public final WeatherDataType variant;
    /**
     * Selector despite its name; only 0 is distinguished, and all other values go to the parse
     * failure message.
     */
    public final int weatherDataActivityMainActionPopUpTo;

    public WeatherFetchErrorFunction(WeatherDataType weatherDataType, Exception exc, int i) {
        this.weatherDataActivityMainActionPopUpTo = i;
        this.variant = weatherDataType;
        this.value = exc;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object jsonParseFailedMessage;
        switch (this.weatherDataActivityMainActionPopUpTo) {
            case 0:
                jsonParseFailedMessage = MainWeather$fetchAll$2$jobs$1$1.failureMessage(this.variant, this.value);
                break;
            default:
                jsonParseFailedMessage = CachedWeather.jsonParseFailedMessage(this.variant, this.value);
                break;
        }
        return jsonParseFailedMessage;
    }
}
