package com.weather.Weather.weatherconnections;

/**
 * The pollen report of a location. The data layer's weather data ({@link
 * com.weather.dal2.weatherdata.WeatherForLocation}) brings no pollen, so a request for
 * {@link com.weather.Weather.dag.WeatherType#Pollen} always ends with an error and none is made.
 */
public final class Pollen {
    private Pollen() {
    }
}
