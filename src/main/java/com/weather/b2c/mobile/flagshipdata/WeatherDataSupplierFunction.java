/*
 * Holds two longs and one object so that a single Function0 can build a cache status message,
 * toggle an inspector highlight color, or format a sun-times message. kind picks the branch, and
 * value is cast to the type that branch needs.
 */
package com.weather.b2c.mobile.flagshipdata;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.diagnostics.ui.sduinodeinspector.SduiNodeInspectorKt;
import com.weather.weatherkit.internal.SunWeather;

import kotlin.jvm.functions.Function0;

public final class WeatherDataSupplierFunction implements Function0 {
    public final long first;
    public final long second;
    public final int kind;
    public final Object value;

    /**
     * General constructor whose argument order is kind, first, value, second, which differs from
     * the field order.
     */
    public WeatherDataSupplierFunction(int i, long j, Object obj, long j2) {
        this.kind = i;
        this.value = obj;
        this.first = j;
        this.second = j2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                // Kind 0 returns straight from the switch instead of going through result; the
                // outcome is the same.
                return CachedWeather.cacheStatusMessage((WeatherDataType) this.value, this.first, this.second);
            case 1:
                result = SduiNodeInspectorKt.toggleHighlightColor(this.first, this.second, (MutableState) this.value);
                break;
            default:
                result = SunWeather.sunTimesMessage(this.first, this.second, (String) this.value);
                break;
        }
        return result;
    }

    /**
     * Shortcut for kind 1 that fixes the selector and takes the MutableState last.
     */
    public WeatherDataSupplierFunction(long j, long j2, MutableState mutableState) {
        this.kind = 1;
        this.first = j;
        this.second = j2;
        this.value = mutableState;
    }
}
