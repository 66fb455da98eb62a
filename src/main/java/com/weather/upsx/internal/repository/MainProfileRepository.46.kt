package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.AppPartner
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.RoutinePayload
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class MainProfileRepository(
    private val loginConfirmationProvider: LoginConfirmationProvider,
    private val dataStore: ProfileDataStore,
    private val logger: Logger,
) : ProfileRepository {

    internal val mutex = Mutex()
    internal val requestMutex = Mutex()

    override suspend fun updateAppPartners(partners: List<AppPartner>): Result<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // Unknown users must first log in as unregistered; unregistered users get the
                // partners saved to dataStore with no request; only registered users send one.
                when (userTypeFlow.first()) {
                    CurrentUserType.Unknown -> {
                        Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                    }
                    CurrentUserType.Unregistered -> {
                        dataStore.saveAppPartners(partners)
                    }
                    CurrentUserType.Registered -> {
                        requestWithLock("updateAppPartners") {
                            updateAppPartnersRequest(partners)
                        }
                    }
                }
            } catch (exception: Throwable) {
                // Catching Throwable also catches CancellationException; this rethrows it when the
                // coroutine was cancelled, so cancellation is not reported as a failed Result.
                ensureActive()
                val upsx = LoggingMetaTags.upsx
                // The message is only built when at least one adapter accepts the tags
                if (logger.adapters.any { it.filter.e("MainProfileRepository", upsx) }) {
                    val message = "Error updating app partners=$exception"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e("MainProfileRepository", upsx)) {
                            // distinct() drops duplicate tags before they reach each adapter.
                            adapter.e("MainProfileRepository", upsx.distinct(), null, message)
                        }
                    }
                }
                exception.q()
            }
        }

    override suspend fun updateRoutine(
        routineId: String,
        payload: RoutinePayload
    ): Result<RoutinePayload> =
        withContext(Dispatchers.IO) {
            try {
                // Routines need a registered user, so unregistered callers get NeedsLogin.
                when (userTypeFlow.first()) {
                    CurrentUserType.Unregistered -> {
                        Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                    }
                    CurrentUserType.Unknown -> {
                        Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                    }
                    CurrentUserType.Registered -> {
                        // Login is confirmed while holding requestMutex, and that lock is released
                        // before the routine request starts.
                        requestMutex.withLock {
                            loginConfirmationProvider.confirmLogin()
                        }.getOrElse {
                            logout(LogoutReason.UNKNOWN)
                            return@withContext Result.failure(
                                ProfileException(
                                    ProfileException.Type.NeedsLogin,
                                    cause = it
                                )
                            )
                        }
                        requestWithLock("updateRoutine") {
                            updateRoutineRequest(routineId, payload)
                        }
                    }
                }
            } catch (exception: Throwable) {
                // As above, cancellation propagates instead of becoming a failure Result.
                ensureActive()
                exception.q()
            }
        }

    companion object
}
