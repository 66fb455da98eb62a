package com.weather.Weather.weatherconnections;

import com.weather.baselib.util.units.UnitType;

import java.util.Arrays;

import javax.annotation.Nullable;

/**
 * The current conditions of a location (the data layer's {@link
 * com.weather.dal2.weatherdata.CurrentConditions}) as the older screens read them.
 */
public final class CurrentConditions {
    private final com.weather.dal2.weatherdata.CurrentConditions conditions;
    private final TemperatureField temperature;
    private final TemperatureField feelsLike;

    /** {@code conditions} as fetched in {@code unit}. */
    public CurrentConditions(com.weather.dal2.weatherdata.CurrentConditions conditions, @Nullable UnitType unit) {
        this.conditions = conditions;
        temperature = new TemperatureField(Arrays.asList(TemperatureField.toFahrenheit(conditions.getTemperature(), unit)));
        feelsLike = new TemperatureField(Arrays.asList(TemperatureField.toFahrenheit(conditions.getTempFeelsLike(), unit)));
    }

    /** The temperature (reading 0). */
    public TemperatureField getTemperature() {
        return temperature;
    }

    /** The "feels like" temperature (reading 0). */
    public TemperatureField getFeelsLike() {
        return feelsLike;
    }

    /** The weather phrase ("Partly Cloudy"). */
    public TextField getText() {
        return new TextField(conditions.getWxPhraseLong());
    }

    public WxIconField getWxIcon() {
        return new WxIconField(conditions.getIconCode());
    }

    @Override
    public String toString() {
        return "CurrentConditions{" + conditions + '}';
    }
}
