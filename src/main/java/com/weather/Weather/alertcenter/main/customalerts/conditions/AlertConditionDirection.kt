/*
 * The side of a threshold on which a custom alert condition fires.
 */
package com.weather.Weather.alertcenter.main.customalerts.conditions

enum class AlertConditionDirection {
    FALLS_BELOW,
    RISES_ABOVE
}
