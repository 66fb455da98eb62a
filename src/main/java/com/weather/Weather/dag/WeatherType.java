package com.weather.Weather.dag;

/**
 * The weather products a {@link ComboWeatherConnection} request can ask for, and what {@link
 * ComboWeatherResponse#getResponse} gives for each (from the data layer's {@link
 * com.weather.dal2.weatherdata.WeatherForLocation}).
 */
public enum WeatherType {
    /** {@link com.weather.Weather.weatherconnections.CurrentConditions}. */
    CurrentConditions,
    /** {@link com.weather.Weather.weatherconnections.DailyForecast}. */
    DailyForecast,
    /** The data layer's {@link com.weather.dal2.weatherdata.HourlyForecast}. */
    HourlyForecast,
    /** {@link com.weather.Weather.weatherconnections.NarrativeForecast}, from the daily forecast. */
    NarrativeForecast,
    /** {@link com.weather.Weather.weatherconnections.Pollen}: the data layer has none, so always an error. */
    Pollen,
    /** The data layer's {@link com.weather.dal2.weatherdata.DailyForecast}: each day's sunrise and sunset. */
    SunriseSunset,
    /** {@link com.weather.Weather.weatherconnections.WeatherAlerts}. */
    WeatherAlerts,
    /** The data layer's {@link com.weather.dal2.weatherdata.WhenWillItRainForecast} ("when will it rain"). */
    Wwir,
}
