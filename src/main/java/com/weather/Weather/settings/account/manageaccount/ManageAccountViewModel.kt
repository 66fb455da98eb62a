/*
 * Backs the manage-account screen with two state flows. One holds demographic data read from the
 * logged-in device account when the view model is built. The other holds the progress of account
 * updates, which updateAccount sets to Loading and then to the result mapped from the API.
 */
package com.weather.Weather.settings.account.manageaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.Weather.ups.UpsxDemographicData
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.net.AccountPayload
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ManageAccountViewModel : ViewModel() {
    val loadingState = MutableStateFlow<ManageAccountLoadingState>(ManageAccountLoadingState.Idle)

    val demographicData = MutableStateFlow<UpsxDemographicData?>(null)

    init {
        loadDemographicData()
    }

    private fun loadDemographicData() {
        Upsx.withLoggedInDeviceAccount { account ->
            demographicData.value = account.demographicData
        }
    }

    fun updateAccount(accountPayload: AccountPayload): Job = viewModelScope.launch {
        loadingState.value = ManageAccountLoadingState.Loading
        val userAccount = Upsx.getLoggedOutAccount().getLoggedInUserAccount()
        // If no logged-in user account is found, result is null and takes the else branch, as does
        // any other ApiResult, so loadingState stays Loading.
        when (val result = userAccount?.updateAccount(accountPayload)) {
            is ApiResult.Error -> loadingState.value = ManageAccountLoadingState.Error(result.errorCode)
            ApiResult.Success -> loadingState.value = ManageAccountLoadingState.Success
            else -> {}
        }
    }
}
