package com.weather.upsx.internal.repository

import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.UserChangedEvent
import com.weather.upsx.model.UserDemographics
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class MainProfileRepository(
    private val logger: Logger,
    private val dataStore: ProfileDataStore,
    private val loginConfirmationProvider: LoginConfirmationProvider,
    private val nonFatalLogger: NonFatalLogger,
    private val requestMutex: Mutex,
    override val userTypeFlow: Flow<CurrentUserType>,
    private val _userChangesFlow: MutableSharedFlow<UserChangedEvent>,
    private val _userDemographicsFlow: MutableStateFlow<UserDemographics>,
) : ProfileRepository {

    companion object

    /**
     * The exception happened when the user needs to logout due to login confirmation failure
     */
    @Suppress("unused")
    class LoginFailureLogoutException(
        reason: String?,
        cause: Throwable?,
    ) : Exception("Login failed. Logout user, reason=$reason", cause)

    private val mutex = Mutex()

    override suspend fun saveUserDemographics(
        demographics: UserDemographics,
        updateRemote: Boolean,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            // Reads only the current user type. Unknown asks for an unregistered login,
            // Unregistered asks for a login, and only Registered continues.
            val registered = userTypeFlow.first()
            when (registered) {
                CurrentUserType.Registered -> {}
                CurrentUserType.Unknown -> return@withContext Result.failure(
                    ProfileException(ProfileException.Type.NeedsUnregisteredLogin)
                )
                CurrentUserType.Unregistered -> return@withContext Result.failure(
                    ProfileException(ProfileException.Type.NeedsLogin)
                )
            }

            // debug log to every adapter whose filter accepts the upsx tags
            val debugTags = LoggingMetaTags.upsx
            // Checks the filters first so the payload string is built only when some adapter will
            // log it.
            if (logger.adapters.any { it.filter.d("MainProfileRepository", debugTags) }) {
                val message = "saveUserDemographics; payload=$demographics"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("MainProfileRepository", debugTags)) {
                        adapter.d("MainProfileRepository", debugTags.distinct(), message)
                    }
                }
            }

            // The local-only path skips login confirmation and is the only path that emits Updated
            // on _userChangesFlow.
            if (!updateRemote) {
                dataStore.saveUserDemographics(demographics)
                _userDemographicsFlow.emit(demographics)
                _userChangesFlow.emit(UserChangedEvent.Updated)
                return@withContext Result.success(Unit)
            }

            // registered user, but we call login confirmation for sure
            val confirmationResult = requestMutex.withLock {
                // Confirmation is forced even for a registered user and is serialized with other
                // requests through requestMutex.
                loginConfirmationProvider.confirmLogin(isForced = true)
            }
            // A blank first name is rejected only after confirmation succeeds, and before any
            // request is sent.
            confirmationResult.fold(
                onSuccess = {
                    if (demographics.firstName.isBlank()) return@withContext Result.failure(
                        ProfileException(ProfileException.Type.InvalidFirstName)
                    )
                    requestWithLock("saveUserDemographics") { saveDemographicsRequest(demographics) }
                        .onSuccess {
                            // The local copy and the flow change only after the remote save
                            // succeeds; a failed request result is returned unchanged.
                            dataStore.saveUserDemographics(demographics)
                            _userDemographicsFlow.emit(demographics)
                        }
                },
                onFailure = { throwable ->
                    // warning log; adapters are selected by their error filter
                    val warnTags = LoggingMetaTags.upsx
                    if (logger.adapters.any { it.filter.w("MainProfileRepository", warnTags) }) {
                        // When confirmation fails the user is logged out and the caller gets
                        // NeedsLogin, with the confirmation error as its cause.
                        val message = "Logout user failed. saveUserDemographics. we can't confirm the user is logged in, confirmationResult=$throwable"
                        for (adapter in logger.adapters) {
                            if (adapter.filter.e("MainProfileRepository", warnTags)) {
                                adapter.w("MainProfileRepository", warnTags.distinct(), message)
                            }
                        }
                    }
                    nonFatalLogger.logNonFatal(
                        LoginFailureLogoutException("saveUserDemographics", throwable),
                        "User was forced to logout due to login confirmation failure"
                    )

                    logout(logoutReason = LogoutReason.UNKNOWN)
                    Result.failure(
                        ProfileException(
                            type = ProfileException.Type.NeedsLogin,
                            cause = throwable,
                        )
                    )
                }
            )
        }.getOrElse {
            // runCatching also catches CancellationException; ensureActive rethrows it when this
            // coroutine was cancelled, so cancellation propagates instead of being returned as a
            // failed Result.
            ensureActive()
            Result.failure(it)
        }
    }

}
