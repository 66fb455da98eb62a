package com.weather.dal2.locations

/**
 * The kinds of alert a saved location can be subscribed to (see [ReadonlySavedLocation.alertTypes]).
 */
enum class AlertType {
    SEVERE,
    REAL_TIME_RAIN,
    LIGHTNING,
    TEMPERATURE,
    FLUX_TONIGHT,
    FLUX_TOMORROW,
    FLU,
    LOCATION_ALERTS,
    SIGNIFICANT_WEATHER_ALERTS_LIST,
    WINTER_WEATHER_ALERTS_LIST,
}
