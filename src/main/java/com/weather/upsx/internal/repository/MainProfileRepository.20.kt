package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.model.Consent
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.RoutinePayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class MainProfileRepository: ProfileRepository {

    companion object

    private val mutex = Mutex()
    private val requestMutex = Mutex()

    internal val loginConfirmationProvider: LoginConfirmationProvider


    /**
     * A Flow of the current user's type (Unknown, Registered or Unregistered)
     */
    val userTypeFlow: Flow<CurrentUserType>

    override suspend fun getRemoteConsents(): Result<List<Consent>> = withContext(Dispatchers.IO) {
        try {
            val deviceConsentsResult = requestWithLock("getRemoteConsents") { fetchDeviceConsents() }

            // Takes the user type once, so a change during the fetch does not affect this call.
            val userType = userTypeFlow.first()
            // Only registered users have user consents, so others get an empty list and still
            // receive their device consents.
            val userConsentsResult: Result<List<Consent>> = if (userType != CurrentUserType.Registered) {
                Result.success(emptyList())
            } else {
                requestWithLock("getRemoteConsents") { fetchUserConsents() }
            }

            // Any failure fails the whole call, and the device error wins over the user error when
            // both fail.
            if (deviceConsentsResult.isFailure || userConsentsResult.isFailure) {
                return@withContext Result.failure(
                    deviceConsentsResult.exceptionOrNull()
                        ?: userConsentsResult.exceptionOrNull()
                        ?: IllegalStateException()
                )
            }

            // Both results are successes here, so the non-null assertions hold; device consents
            // come first in the combined list.
            Result.success(deviceConsentsResult.getOrNull()!! + userConsentsResult.getOrNull()!!)
        } catch (e: Throwable) {
            // Rethrows if the coroutine was cancelled, otherwise reports the error as a failure
            ensureActive()
            e.q()
        }
    }

    override suspend fun getRoutine(routineId: String): Result<RoutinePayload> = withContext(Dispatchers.IO) {
        try {
            val userType = userTypeFlow.first()
            when (userType) {
                CurrentUserType.Unregistered -> {
                    Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                }
                CurrentUserType.Unknown -> {
                    Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                }

                CurrentUserType.Registered -> {
                    // requestMutex lets only one login confirmation run at a time.
                    val result = requestMutex.withLock {
                        loginConfirmationProvider.confirmLogin()
                    }

                    if (!result.isFailure) {
                        requestWithLock("getRoutine") { fetchRoutine(routineId) }
                    } else {
                        logout(LogoutReason.UNKNOWN)
                        Result.failure(ProfileException(ProfileException.Type.NeedsLogin, cause = result.exceptionOrNull()))
                    }
                }
            }
        } catch (e: Throwable) {
            // Rethrows if the coroutine was cancelled, otherwise reports the error as a failure
            ensureActive()
            e.q()
        }
    }

}
