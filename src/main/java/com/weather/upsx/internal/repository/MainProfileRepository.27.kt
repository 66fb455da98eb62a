package com.weather.upsx.internal.repository

import com.cyratra.android.q
import com.weather.upsx.internal.repository.datastore.AccountType
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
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

internal class MainProfileRepository(
    private val logger: Logger,
    private val dataStore: ProfileDataStore,
) : ProfileRepository {
    /**
     * A replay of 1 lets first() below read the latest user type at once; before any emission,
     * that call suspends.
     */
    private val _userTypeFlow: MutableSharedFlow<CurrentUserType> = MutableSharedFlow(replay = 1)

    override val userTypeFlow: Flow<CurrentUserType> = _userTypeFlow.asSharedFlow()

    /**
     * Has no replay, so change events emitted while nobody collects are lost.
     */
    private val _userChangesFlow: MutableSharedFlow<UserChangedEvent> = MutableSharedFlow()
    private val _userDemographicsFlow: MutableStateFlow<UserDemographics?> = MutableStateFlow(null)

    companion object

    override suspend fun logInWithGoogle(
        googleIdToken: String,
        promotionPartner: String?,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            // Only an Unregistered user may continue; Unknown and Registered return a typed
            // failure without any request.
            when (userTypeFlow.first()) {
                CurrentUserType.Unknown -> return@runCatching Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )

                CurrentUserType.Registered -> return@runCatching Result.failure(
                    ProfileException(ProfileException.Type.AlreadyLoggedIn)
                )

                CurrentUserType.Unregistered -> Unit
            }

            // A missing endpoint id throws here and ends up in the getOrElse handler below.
            val endpointId = getEndpointId().getOrThrow()
            val result = requestWithLock("logInWithGoogle") {
                googleLoginRequest(
                    endpointId = endpointId,
                    upsxAuth = googleIdToken,
                )
            }
            val logcat = Logger.logcat
            val upsx = LoggingMetaTags.upsx
            // only build the message when at least one adapter accepts debug output for this tag
            if (logcat.adapters.any { it.filter.d("MainProfileRepository", upsx) }) {
                val message = "logInWithGoogle, result=${result.getOrNull()}"
                for (adapter in logcat.adapters) {
                    if (adapter.filter.d("MainProfileRepository", upsx)) {
                        adapter.d("MainProfileRepository", upsx.distinct(), message)
                    }
                }
            }
            return@runCatching when (true) {
                result.isFailure -> Result.failure(

                    exception = result.exceptionOrNull().asProfileException(),
                )

                else -> {
                    // The Google account type is stored before Registered is emitted, so
                    // collectors reacting to the new state find it already saved.
                    dataStore.saveAccountType(accountType = AccountType.Google)
                    _userTypeFlow.emit(value = CurrentUserType.Registered)
                    // A demographics failure is only logged; the login still counts as successful.
                    getUserDemographics()
                        .onFailure { throwable ->
                            val tags = LoggingMetaTags.upsx
                            if (logger.adapters.any { it.filter.d("MainProfileRepository", tags) }) {
                                val message = "getUserDemographics failed after user login; result - $throwable"
                                for (adapter in logger.adapters) {
                                    if (adapter.filter.d("MainProfileRepository", tags)) {
                                        adapter.d("MainProfileRepository", tags.distinct(), message)
                                    }
                                }
                            }
                        }
                        .onSuccess { userDemographics ->
                            dataStore.saveUserDemographics(userDemographics)
                            _userDemographicsFlow.emit(userDemographics)
                        }
                    getPreferences()
                    // update user changed flow
                    val event = when (result.getOrThrow().isFirstLogin) {
                        true -> UserChangedEvent.Registered("google")
                        false -> UserChangedEvent.LoggedIn("google")
                    }
                    _userChangesFlow.emit(event)
                    Result.success(value = Unit)
                }
            }
        }.getOrElse { throwable ->
            ensureActive()
            q(throwable)
        }
    }
}
