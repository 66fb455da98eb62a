/*
 * Tracks an account update as idle, loading, succeeded, or failed with an error code.
 */
package com.weather.Weather.settings.account.manageaccount

sealed class ManageAccountLoadingState {
    object Idle : ManageAccountLoadingState()
    object Loading : ManageAccountLoadingState()
    object Success : ManageAccountLoadingState()
    data class Error(val messageCode: Int) : ManageAccountLoadingState()
}
