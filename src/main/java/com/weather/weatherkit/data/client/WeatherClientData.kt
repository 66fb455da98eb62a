/*
 * Declares an empty interface with no members, so implementing it requires no code.
 */
package com.weather.weatherkit.data.client

interface WeatherClientData
