package com.weather.upsx.internal.repository

import com.weather.upsx.internal.providers.AppInfoProvider
import com.weather.upsx.internal.repository.datastore.AccountType
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.Gender
import com.weather.upsx.model.UserChangedEvent
import com.weather.upsx.model.UserDemographics
import com.weather.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class MainProfileRepository internal constructor(
    private val logger: Logger,
    private val profileService: ProfileService,
    private val dataStore: ProfileDataStore,
    private val appInfoProvider: AppInfoProvider,
) : ProfileRepository {

    /**
     * Replay of one lets late collectors receive the latest user type immediately.
     */
    private val _userTypeFlow: MutableSharedFlow<CurrentUserType> =
        MutableSharedFlow(replay = 1)
    override val userTypeFlow: Flow<CurrentUserType> = _userTypeFlow.asSharedFlow()

    private val _userChangesFlow: MutableSharedFlow<UserChangedEvent> =
        MutableSharedFlow(replay = 1)

    /**
     * Null until demographics have been loaded.
     */
    internal val _userDemographicsFlow: MutableStateFlow<UserDemographics?> =
        MutableStateFlow(null)

    // Registers the current unregistered user with email credentials, then stores the
    // account type and refreshes the user demographics.
    override suspend fun register(
        email: String,
        password: String,
        firstName: String?,
        gender: Gender,
        partner: String?,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // Each missing prerequisite returns its own failure type before any user-type check or
        // network call.
        val appId = appInfoProvider.getAppId().getOrNull()
            ?: return@withContext Result.failure(
                ProfileException(ProfileException.Type.AppIdNotFound)
            )

        val appVersion = appInfoProvider.getAppVersion().getOrNull()
            ?: return@withContext Result.failure(
                ProfileException(ProfileException.Type.AppVersionNotFound)
            )

        val endpointId = dataStore.getEndpointId()
            ?: return@withContext Result.failure(
                ProfileException(ProfileException.Type.EndpointIdNotFound)
            )

        val upsx = LoggingMetaTags.upsx
        val logcat = Logger.logcat
        // Filters are checked first so the message string is only built when at least one adapter
        // will log it; the password is never included.
        if (logcat.adapters.any { it.filter.d(TAG, upsx) }) {
            val message =
                "register; email=$email, password=***, firstName=$firstName, gender=$gender, appId=$appId, appVersion=$appVersion, endpointId=$endpointId"
            for (adapter in logcat.adapters) {
                if (adapter.filter.d(TAG, upsx)) {
                    adapter.d(TAG, upsx.distinct(), message)
                }
            }
        }

        // first() suspends until some user type has been emitted, since the replay cache starts
        // empty.
        when (userTypeFlow.first()) {
            CurrentUserType.Unknown -> return@withContext Result.failure(
                ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
            )

            CurrentUserType.Registered -> return@withContext Result.failure(
                ProfileException(ProfileException.Type.AlreadyRegistered)
            )

            CurrentUserType.Unregistered -> {
                // continue
            }
        }

        try {
            val result = requestWithLock("register") {
                profileService.register(
                    email = email,
                    password = password,
                    firstName = firstName,
                    gender = gender,
                    appId = appId,
                    appVersion = appVersion,
                    endpointId = endpointId
                )
            }

            // Order matters: the account type is persisted and Registered emitted before
            // demographics are fetched, so registration counts as successful even if that fetch
            // fails.
            if (result.isSuccess) {
                dataStore.saveAccountType(AccountType.Email)
                _userTypeFlow.emit(CurrentUserType.Registered)

                val demographicsResult = getUserDemographics()
                val demographicsError = demographicsResult.exceptionOrNull()
                // A demographics failure is only logged; the stored demographics and flow keep
                // their previous values and the change event is still emitted.
                if (demographicsError != null) {
                    if (logger.adapters.any { it.filter.d(TAG, upsx) }) {
                        val message = "getUserDemographics failed after user login; result - $demographicsError"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.d(TAG, upsx)) {
                                adapter.d(TAG, upsx.distinct(), message)
                            }
                        }
                    }
                } else {
                    // Cannot throw here because the exception was checked to be null.
                    val demographics = demographicsResult.getOrThrow()
                    dataStore.saveUserDemographics(demographics)
                    _userDemographicsFlow.emit(demographics)
                }

                _userChangesFlow.emit(UserChangedEvent.Registered())
            }

            result
        } catch (t: Throwable) {
            // ensureActive rethrows if this coroutine was cancelled, so cancellation propagates
            // instead of being returned as a failed Result.
            ensureActive()
            Result.failure(t)
        }
    }

    companion object {
        internal const val TAG = "MainProfileRepository"
    }
}
