package com.weather.upsx.internal.repository

import com.weather.upsx.internal.providers.AlertsDeviceAddressProvider
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.RoutinePayload
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class MainProfileRepository(
    private val logger: Logger,
    private val loginConfirmationProvider: LoginConfirmationProvider,
    private val alertsDeviceAddressProvider: AlertsDeviceAddressProvider,
    override val userTypeFlow: Flow<CurrentUserType>,
) : ProfileRepository {
    private val requestMutex = Mutex()
    private val mutex = Mutex()

    override suspend fun createRoutine(payload: RoutinePayload): Result<RoutinePayload> = withContext(Dispatchers.IO) {
        return@withContext try {
            // Only the current user type is read; later changes from the flow do not affect this
            // call.
            when (userTypeFlow.first()) {
                CurrentUserType.Unregistered -> Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                CurrentUserType.Registered -> {
                    // Only the login confirmation runs under the request mutex
                    val loginConfirmation = requestMutex.withLock {
                        loginConfirmationProvider.confirmLogin()
                    }
                    if (loginConfirmation.isSuccess) {
                        requestWithLock("createRoutine") {
                            payload
                        }
                    } else {
                        // A failed confirmation logs the user out before answering NeedsLogin, and
                        // keeps the confirmation's exception as the cause.
                        logout(LogoutReason.UNKNOWN)
                        Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                throwable = loginConfirmation.exceptionOrNull()
                            )
                        )
                    }
                }
            }
        } catch (ex: Throwable) {
            // ensureActive rethrows if this coroutine was cancelled, so catching Throwable never
            // turns cancellation into a failed Result.
            ensureActive()
            ex.toFailure()
        }
    }

    override suspend fun deleteAlertsDeviceAddress(): Result<Unit> = withContext(Dispatchers.IO) {
        return@withContext try {
            // Registered and unregistered users may both delete the address; only Unknown is
            // rejected.
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                else -> {
                    val upsx = LoggingMetaTags.upsx
                    // This check skips the adapter loop and the distinct() copy when no adapter
                    // accepts a debug entry for this tag.
                    if (logger.adapters.any { it.filter.d("MainProfileRepository", upsx) }) {
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d("MainProfileRepository", upsx)) {
                                adapter.d(
                                    "MainProfileRepository",
                                    upsx.distinct(),
                                    "deleteAlertsDeviceAddress:: deleting it"
                                )
                            }
                        }
                    }
                    alertsDeviceAddressProvider.deleteAlertsDeviceAddress()
                    Result.success(Unit)
                }
            }
        } catch (ex: Throwable) {
            // As in createRoutine, cancellation is rethrown here and only other errors become a
            // failed Result.
            ensureActive()
            ex.toFailure()
        }
    }

    companion object
}
