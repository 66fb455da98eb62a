package com.weather.Weather.alertcenter.main.customalerts.conditions

/**
 * data class holding a custom alert condition's value, its description and direction
 */
data class CustomAlertConditionData(val value: Int, val description: String, val direction: AlertConditionDirection = AlertConditionDirection.RISES_ABOVE)
