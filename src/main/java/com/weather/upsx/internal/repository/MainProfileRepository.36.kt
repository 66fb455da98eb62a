package com.weather.upsx.internal.repository

import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.UserPreferences
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class MainProfileRepository(
    private val dataStore: ProfileDataStore,
    networkConnectivity: NetworkConnectivity,
    private val loginConfirmationProvider: LoginConfirmationProvider,
    private val suwsApi: SUWSApi,
    store: LegalDisclosuresStore? = null,
    private val logger: Logger,
    private val nonFatalLogger: NonFatalLogger,
) : ProfileRepository {

    companion object

    /**
     * Built only to report a forced logout to the non-fatal logger. It is never thrown here.
     */
    internal class LoginFailureLogoutException(
        reason: String?,
        throwable: Throwable?
    ) : Exception("Login failed. Logout user, reason=${reason}", throwable)

    // Mutexes to synchronize operations and prevent simultaneous execution of the same operation
    private val mutex = Mutex()
    private val requestMutex = Mutex()

    // Flow that emits the current user type whenever it changes
    val userTypeFlow: Flow<CurrentUserType> = dataStore.userTypeFlow()
        .distinctUntilChanged()

    /**
     * Method to save user preferences.
     *
     * @param preferences The user preferences to be saved.
     * @return Result<Unit> indicating the success or failure of the operation.
     */
    override suspend fun savePreferences(preferences: UserPreferences): Result<Unit> =
        withContext(Dispatchers.IO) {
            logger.d("MainProfileRepository", LoggingMetaTags.upsx) { "savePreferences; preferences=$preferences" }

            try {
                // Takes one snapshot of the user type. A change during the save does not switch
                // branches.
                when (userTypeFlow.first()) {
                    // For Unknown user type, return failure result with NeedsUnregisteredLogin exception
                    CurrentUserType.Unknown -> Result.failure(
                        ProfileException(type = ProfileException.Type.NeedsUnregisteredLogin)
                    )
                    // For Unregistered user type, save preferences for unregistered user
                    CurrentUserType.Unregistered -> {
                        dataStore.savePreferencesForUnregisteredUser(
                            preferences
                        )
                        Result.success(Unit)
                    }
                    // For Registered user type, save preferences for registered user
                    CurrentUserType.Registered -> {
                        // The local save happens before login confirmation, so the preferences
                        // stay stored even when confirmation fails and the user is logged out
                        // below.
                        dataStore.savePreferencesForRegisteredUser(preferences)
                        // Serializes confirmation so concurrent saves do not run confirmLogin at
                        // the same time.
                        val loginConfirmationResult = requestMutex.withLock {
                            loginConfirmationProvider.confirmLogin()
                        }
                        if (loginConfirmationResult.isSuccess) {
                            requestWithLock("savePreferences") {
                                // Only the smart-alerts preference is sent to the server.
                                // Everything else in preferences stays in the local data store.
                                val result = suwsApi.savePreferences(
                                    prefs = UserPreferences(PreferenceKeysGAL.SMART_ALERTS_ON_PREF to preferences.smartAlertsOnPref),
                                )
                                // Runs only when the first upload fails. It forces a fresh login
                                // confirmation and retries once under the mutex. Result.recover
                                // does not catch what its block throws, so a failed retry throws
                                // rather than returning a failure.
                                result.recover {
                                    mutex.withLock {
                                        loginConfirmationProvider.confirmLogin(true).getOrThrow()
                                        suwsApi.savePreferences(
                                            prefs = UserPreferences(PreferenceKeysGAL.SMART_ALERTS_ON_PREF to preferences.smartAlertsOnPref),
                                        ).getOrThrow()
                                    }
                                }
                            }
                        } else {
                            logger.w("MainProfileRepository", LoggingMetaTags.upsx) {
                                "Logout user failed. savePreferences. we can't confirm the user is logged in, result=${loginConfirmationResult.exceptionOrNull()}"
                            }
                            nonFatalLogger.logNonFatal(
                                LoginFailureLogoutException(
                                    "savePreferences",
                                    loginConfirmationResult.exceptionOrNull()
                                ),
                                "User was forced to logout due to login confirmation failure"
                            )
                            // Confirmation failed, so the user is logged out and the caller gets
                            // NeedsLogin carrying the confirmation error as its cause.
                            logout(LogoutReason.UNKNOWN)
                            Result.failure(
                                ProfileException(
                                    ProfileException.Type.NeedsLogin,
                                    cause = loginConfirmationResult.exceptionOrNull()
                                )
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
                // Rethrows if the coroutine was cancelled, otherwise reports the failure
                ensureActive()
                // Covers a failed retry or data store error thrown from the branches above.
                Result.failure(e)
            }
        }
}
