package com.weather.b2c.mobile.flagshipdata.data.client

/**
 * Marker interface for weather data handed to clients (ex. SevereAlerts).
 */
interface WeatherClientData
