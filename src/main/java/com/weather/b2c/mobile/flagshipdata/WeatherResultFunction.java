/*
 * Wraps a single captured object in a Function0 that lazily does one of several jobs. It can
 * format a fetch result, start or progress message, build a static file source from a MainWeather,
 * or describe a config decode or validation failure. kind decides which helper runs and what type
 * value is cast to.
 */
package com.weather.b2c.mobile.flagshipdata;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.SerializationException;

public final class WeatherResultFunction implements Function0 {
    public final int kind;
    public final Object value;

    /**
     * The argument order is value, then kind. The kind alone fixes the expected type of value; for
     * example, kind 1 needs an ArrayList and kind 4 needs a SerializationException.
     */
    public WeatherResultFunction(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object buildStaticFileSource;
        switch (this.kind) {
            case 0:
                buildStaticFileSource = CachedWeather$fetchOnce$3$3.formatResult((WeatherViewDataResult) this.value);
                break;
            case 1:
                buildStaticFileSource = MainWeather$fetchAll$2.startMessage((ArrayList) this.value);
                break;
            case 2:
                buildStaticFileSource = CachedWeather.fetchingFromNetworkMessage((List) this.value);
                break;
            case 3:
                // The only case that does not produce a message: it turns the captured MainWeather
                // into a static file source.
                buildStaticFileSource = MainWeather.buildStaticFileSource((MainWeather) this.value);
                break;
            case 4:
                buildStaticFileSource = ((RoutinesCopyConfig.Companion) null).decodeFailedMessage((SerializationException) this.value);
                break;
            case 5:
                buildStaticFileSource = ((RoutinesCopyConfig.Companion) null).invalidConfigMessage((IllegalArgumentException) this.value);
                break;
            default:
                buildStaticFileSource = ((WeatherParamGateConfig.Companion) null).gateEntryMessage((WeatherParamGateEntry) this.value);
                break;
        }
        return buildStaticFileSource;
    }
}
