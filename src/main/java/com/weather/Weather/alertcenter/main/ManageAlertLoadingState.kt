/*
 * Closed set of states for loading managed alerts; only errors carry data.
 */
package com.weather.Weather.alertcenter.main

internal sealed class ManageAlertLoadingState {

    object Idle : ManageAlertLoadingState()

    object Loading : ManageAlertLoadingState()

    object Success : ManageAlertLoadingState()

    /**
     * Data class, so errors with equal codes compare equal.
     */
    data class Error(val messageCode: Int) : ManageAlertLoadingState()
}
