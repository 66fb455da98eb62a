package com.weather.Weather.map

/**
 * The map layers the legacy map screens can open with (the "map_layer_key" extra holds [id]).
 * No file shows the id strings: they follow the lower-case, hyphenated layer ids of the older
 * static maps (e.g. "past-24hr-snowfall"), so they are a guess.
 */
enum class MapLayerId(val id: String) {
    NONE("none"),
    RADAR("radar"),
    RADAR_CLOUDS("radar-clouds"),
    FUTURE_RADAR_24("future-radar-24hr"),
    FUTURE_RADAR_72("future-radar-72hr"),
    CLOUDS("clouds"),
    LIGHTNING("lightning"),
    TEMPERATURE("temperature"),
    TEMPERATURE_CHANGE("temperature-change"),
    FEELS_LIKE("feels-like"),
    DEW_POINT("dew-point"),
    UV_INDEX("uv-index"),
    WINDSPEED("wind-speed"),
    PRECIP_24_HR("past-24hr-rainfall"),
    PRECIP_48_HR_FUTURE("future-48hr-rainfall"),
    SNOW_24_HR_PAST("past-24hr-snowfall"),
    SNOW_48_HR_FUTURE("future-48hr-snowfall"),
    DDI("driving-difficulty"),
    SEVERE_ALERTS("severe-alerts"),
    SEVERE_OUTLOOK("severe-outlook"),
}
