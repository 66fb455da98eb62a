package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.model.AlertSubscriptionUpdate
import com.weather.upsx.model.Coordinate
import com.weather.upsx.model.CurrentUserType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class MainProfileRepository(
) : ProfileRepository {


    companion object


    /**
     * getAllAlertSubscriptions runs after the locked update whether or not it succeeded; its
     * result is discarded and the update's result is returned.
     */
    override suspend fun updateAlertSubscription(update: AlertSubscriptionUpdate): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // first() reads the user type once, so a later change does not affect this call.
            when (userTypeFlow.first()) {
                // Unknown users fail at once with NeedsUnregisteredLogin, and no locked request is
                // made.
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                else -> requestWithLock("updateAlertSubscription") { updateAlertSubscriptionRequest(update) }.also { getAllAlertSubscriptions() }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown rather than reported as a failed result
            ensureActive()
            q(e)
        }
    }

    override suspend fun updateAlertsDeviceLocation(deviceLocation: Coordinate): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            when (userTypeFlow.first()) {
                // Same gate as updateAlertSubscription: Unknown users get NeedsUnregisteredLogin
                // before any request.
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                else -> requestWithLock("updateAlertsDeviceLocation") { updateAlertsDeviceLocationRequest(deviceLocation) }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown rather than reported as a failed result
            ensureActive()
            q(e)
        }
    }

}
