package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class MainProfileRepository(
    private val loginConfirmationProvider: LoginConfirmationProvider,
    val userTypeFlow: Flow<CurrentUserType>
) : ProfileRepository {

    private val mutex = Mutex()
    private val requestMutex = Mutex()

    override suspend fun setMapLayerOrder(order: List<String>): Result<Unit> {
        return withContext(Dispatchers.IO) {
            try {
                // Only registered users have a stored map layer order.
                if (userTypeFlow.first() != CurrentUserType.Registered) {
                    // Non-registered users get success without anything being saved.
                    return@withContext Result.success(Unit)
                }
                // Login confirmation runs under requestMutex, so concurrent callers confirm one at
                // a time.
                val authResult = requestMutex.withLock { loginConfirmationProvider.confirmLogin() }
                // A failed confirmation logs the user out and returns NeedsLogin, keeping the
                // original error as the cause.
                authResult.fold(
                    onSuccess = {
                        requestWithLock("setMapLayerOrder") { saveMapLayerOrder(order) }
                    },
                    onFailure = {
                        logout(LogoutReason.UNKNOWN)
                        Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                cause = it,
                            )
                        )
                    }
                )
            } catch (e: Throwable) {
                // If the coroutine was cancelled, this rethrows instead of letting the catch turn
                // cancellation into an ordinary result.
                ensureActive()
                q(e)
            }
        }
    }

    companion object
}
