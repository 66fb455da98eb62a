/*
 * Holds the seven arguments of one weather data point call so it can be replayed. Each invoke adds
 * the current Composer and the unboxed flag, then calls recomposeWeatherDataPoint with the same
 * captured values.
 */
package com.weather.corgikit.sdui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

// Recomposes a weather data point with the captured arguments.
public final class WeatherDataPointContent implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final String value;
    public final int variant;
    /**
     * Boxed, so it can hold null. It is forwarded unchanged.
     */
    public final Integer iconRes;
    public final int changed;
    public final int defaults;

    public WeatherDataPointContent(Modifier modifier, String label, String value, int variant, Integer iconRes, int changed, int defaults) {
        this.modifier = modifier;
        this.label = label;
        this.value = value;
        this.variant = variant;
        this.iconRes = iconRes;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer)rawComposer;
        // A null argument throws NullPointerException here, and a non-Integer throws
        // ClassCastException.
        int intValue = ((Integer)rawChanged).intValue();
        return WeatherDataPointKt.recomposeWeatherDataPoint(this.modifier, this.label, this.value, this.variant, this.iconRes, this.changed, this.defaults, composer, intValue);
    }
}
