/*
 * Suspends until the user-type flow emits Registered and returns it; first stops collecting at
 * that match.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.upsx.model.CurrentUserType
import kotlinx.coroutines.flow.first

internal suspend fun RoutinesSetupViewModel.awaitRegisteredUserType(): CurrentUserType {
    return upsxLib.userTypeFlow.first { userType ->
        userType == CurrentUserType.Registered
    }
}
