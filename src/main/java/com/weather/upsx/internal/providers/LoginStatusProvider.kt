/*
 * Declares how to get a LoginStatus for a given CurrentUserType; the access-token flag defaults to
 * false.
 */
package com.weather.upsx.internal.providers

import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LoginStatus

interface LoginStatusProvider {

    suspend fun getLoginStatus(
        currentUserType: CurrentUserType,
        isAccessTokenRequired: Boolean = false
    ): LoginStatus
}
