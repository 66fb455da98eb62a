package com.weather.Weather.dag;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Gets the answer to a {@link ComboWeatherConnection} request: one {@link ComboWeatherResponse}
 * with each of the receiver's weather types, on a background thread.
 */
public abstract class ComboWeatherReceiver {
    private final Set<WeatherType> weatherTypes;

    protected ComboWeatherReceiver(Set<WeatherType> weatherTypes) {
        this.weatherTypes = Collections.unmodifiableSet(weatherTypes.isEmpty()
                ? EnumSet.noneOf(WeatherType.class) : EnumSet.copyOf(weatherTypes));
    }

    /** The weather types this receiver asks for. */
    public Set<WeatherType> getWeatherTypes() {
        return weatherTypes;
    }

    public abstract void onFinished(ComboWeatherResponse response);
}
