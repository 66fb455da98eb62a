package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.RoutinePayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class MainProfileRepository(
    private val loginConfirmationProvider: LoginConfirmationProvider
) : ProfileRepository {

    private val mutex = Mutex()
    private val requestMutex = Mutex()

    // Checks the user's login state, confirms the login under the request lock, then fetches and emits the routines.
    override suspend fun getRoutines(): Result<List<RoutinePayload>> = withContext(Dispatchers.IO) {
        try {
            // Only the current user type is read; a change emitted later does not affect this
            // call.
            when (userTypeFlow.first()) {
                CurrentUserType.Unregistered -> Result.failure(
                    ProfileException(
                        type = ProfileException.Type.NeedsLogin
                    )
                )
                CurrentUserType.Unknown -> Result.failure(
                    ProfileException(
                        type = ProfileException.Type.NeedsUnregisteredLogin
                    )
                )
                CurrentUserType.Registered -> {
                    // The lock keeps concurrent callers from running login confirmation at the
                    // same time; it is released before the routines request starts.
                    val loginConfirmationResult = requestMutex.withLock {
                        loginConfirmationProvider.confirmLogin()
                    }
                    if (loginConfirmationResult.isFailure) {
                        // A failed confirmation logs the user out first, so the NeedsLogin failure
                        // below keeps the confirmation error as its cause.
                        logout(logoutReason = LogoutReason.UNKNOWN)
                        Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                cause = loginConfirmationResult.exceptionOrNull()
                            )
                        )
                    } else {
                        requestWithLock("getRoutines") { routinesRequest() }.emitIfSuccess(_routinesFlow)
                    }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown; any other error becomes a failed result.
            ensureActive()
            e.q()
        }
    }

    companion object
}
