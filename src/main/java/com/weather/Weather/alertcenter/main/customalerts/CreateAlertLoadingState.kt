/*
 * Models the stages of creating an alert; Error carries a message code and optional message text.
 */
package com.weather.Weather.alertcenter.main.customalerts

sealed class CreateAlertLoadingState {
    object Idle: CreateAlertLoadingState()
    object Loading: CreateAlertLoadingState()
    object Success: CreateAlertLoadingState()
    data class Error(val messageCode: Int, val message: String?): CreateAlertLoadingState()
}
