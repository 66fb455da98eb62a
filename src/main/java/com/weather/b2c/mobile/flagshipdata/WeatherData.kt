package com.weather.b2c.mobile.flagshipdata

/**
 * Base type for all weather data results.
 *
 * This is a marker interface with no members.
 */
public interface WeatherData
