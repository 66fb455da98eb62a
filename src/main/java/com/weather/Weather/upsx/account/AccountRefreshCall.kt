/*
 * Fetches the account from the endpoints and branches on the response. A 401 hands off to
 * refreshAccessToken with the manager's repository. Otherwise a present body has its demographic
 * fields saved to the repository and a profile-state change published, giving Success. A missing
 * body becomes an Error carrying the response's error code.
 */
package com.weather.Weather.upsx.account

import com.weather.Weather.ups.UpsxDemographicData
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.net.UpsxEndpoints
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/*
    Calls getAccount and saves the returned demographic data.
    On a 401 response the access token is refreshed instead.
*/
internal class AccountRefreshCall(
    private val endpoints: UpsxEndpoints,
    private val manager: DefaultOnlineUserAccountManager
) {
    suspend operator fun invoke(): ApiResult {
        val response = endpoints.getAccount()

        // The status is checked before the body is read, so an unauthorized response never saves
        // data; the result is whatever refreshAccessToken returns.
        if (response.code() == 401) {
            LogUtil.i(DefaultOnlineUserAccountManager.TAG, LoggingMetaTags.TWC_UPS, "Invalid account so logging out")
            return refreshAccessToken(manager.repository)
        } else {
            response.body()?.let { data ->
                manager.repository.saveUpsxDemographicData(
                    UpsxDemographicData(
                        data.birthYear,
                        data.email,
                        data.firstName,
                        data.gender,
                        data.userID,
                    )
                )
                // This runs only after the save, so the published change follows the newly stored
                // data.
                UpsxAccount.publishProfileStateChange(manager.repository)
                return ApiResult.Success
            }
            // take code and map into a generic error
            val errorCode = response.getErrorCode()
            // If no error code can be obtained from the response, -1 is used as the error value.
            return ApiResult.Error(errorCode.getOrElse { -1 })
        }
    }
}
