/*
 * Declares one suspending call yielding a CurrentUserType, with no Result wrapper.
 */
package com.weather.upsx.internal.providers

import com.weather.upsx.model.CurrentUserType

interface CurrentUserTypeProvider {

    suspend fun getCurrentUserType(): CurrentUserType
}
