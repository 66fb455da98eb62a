package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class MainProfileRepository(
    val userTypeFlow: Flow<CurrentUserType>,
    private val loginConfirmationProvider: LoginConfirmationProvider,
) : ProfileRepository {

    private val mutex = Mutex(false)
    private val requestMutex = Mutex(false)

    override suspend fun deleteRoutine(routineId: String): Result<Unit> = withContext(Dispatchers.IO) {
        return@withContext try {
            // Only the current user type is read; if the flow never emits, this call suspends.
            val type = userTypeFlow.first()
            when (type) {
                CurrentUserType.Registered -> {
                    // Login confirmation is serialized through requestMutex, so concurrent calls
                    // confirm one at a time.
                    val confirmResult = requestMutex.withLock {
                        loginConfirmationProvider.confirmLogin()
                    }

                    if (confirmResult.isFailure) {
                        // Login could not be confirmed: log out and ask for a new login
                        logout(LogoutReason.UNKNOWN)
                        Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                cause = confirmResult.exceptionOrNull()
                            )
                        )
                    } else {
                        requestWithLock(
                            method = "deleteRoutine",
                            request = { deleteRoutineRequest(routineId) }
                        )
                    }
                }
                CurrentUserType.Unregistered -> Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                // An unknown user type asks for an unregistered login, unlike Unregistered, which
                // asks for a full login.
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
            }
        } catch (ex: Throwable) {
            // Rethrows cancellation when the coroutine is no longer active, so a cancelled call is
            // not turned into a returned result.
            ensureActive()
            ex.q()
        }
    }

    companion object
}
