/*
 * Captures an object and a Serializable so that one Function0 can format fetch completion,
 * per-type timeout, fetch start and gating messages. kind selects the helper and fixes how both
 * fields are cast.
 */
package com.weather.b2c.mobile.flagshipdata;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.time.Duration;

public final class WeatherJobFunction implements Function0 {
    public final int kind;
    public final Object value;
    /**
     * Second argument to every helper: an ArrayList for kind 0, a WeatherDataType for 1 and 3, and
     * a String for 2.
     */
    public final Serializable variant;

    public WeatherJobFunction(Object obj, Serializable serializable, int i) {
        this.kind = i;
        this.value = obj;
        this.variant = serializable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object fetchStartingMessage;
        switch (this.kind) {
            case 0:
                fetchStartingMessage = MainWeather$fetchAll$2.completionMessage((ArrayList) this.value, (ArrayList) this.variant);
                break;
            case 1:
                // value must be a kotlin.time.Duration here; because the field is typed Object,
                // the Duration is stored in boxed form.
                fetchStartingMessage = MainWeather$fetchAll$2$jobs$1$1.timeoutMessage((Duration) this.value, (WeatherDataType) this.variant);
                break;
            case 2:
                fetchStartingMessage = CachedWeather.fetchStartingMessage((ArrayList) this.value, (String) this.variant);
                break;
            default:
                // Here value is the String and variant the type, the reverse of kind 1's roles.
                fetchStartingMessage = WeatherParamGateConfig.gatedMessage((String) this.value, (WeatherDataType) this.variant);
                break;
        }
        return fetchStartingMessage;
    }
}
