/*
 * Pushes an updated account payload to the server, then merges its birth year, email, first name
 * and gender into the locally stored demographic data. After that it publishes a profile state
 * change. An exception thrown by updateAccount propagates before any local state is changed.
 */
package com.weather.Weather.upsx.account

import com.weather.Weather.ups.UpsxDemographicData
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.net.AccountPayload
import com.weather.Weather.upsx.net.UpsxEndpoints

internal suspend fun DefaultOnlineUserAccountManager.updateAccountRemote(
    endpoints: UpsxEndpoints,
    updated: AccountPayload
): ApiResult {
   endpoints.updateAccount(updated)
    with(repository) {
        // update the local values of the demographic info
        val currentDemoData = upsxDemographicData ?: UpsxDemographicData()
        val newDemoData = currentDemoData.copy(
            birthYear = updated.birthYear,
            email = updated.email,
            firstName = updated.firstName,
            gender = updated.gender
        )
        this.saveUpsxDemographicData(newDemoData)
    }
    UpsxAccount.publishProfileStateChange(repository)
    return ApiResult.Success
}
