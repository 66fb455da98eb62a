package com.weather.upsx.internal.repository

import com.cyratra.android.toFailureResult
import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.upsx.model.UserDemographics
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class MainProfileRepository(
    private val logger: Logger,
    private val dataStore: ProfileDataStore,
    private val loginConfirmationProvider: LoginConfirmationProvider,
    private val nonFatalLogger: NonFatalLogger,
    override val userTypeFlow: Flow<CurrentUserType>,

    override val userDemographicsFlow: StateFlow<UserDemographics?>,
) : ProfileRepository {
    private val requestMutex = Mutex()
    private val mutex = Mutex()

    /**
     * Reported to the non-fatal logger and never thrown.
     */
    class LoginFailureLogoutException(reason: String?, throwable: Throwable?) :
        Exception("Login failed. Logout user, reason=$reason", throwable)

    /**
     * Confirms the login of a registered user and loads their demographics. The user is logged
     * out when the login can't be confirmed; stored demographics are returned when the service
     * fails with anything other than a 4xx response.
     */
    override suspend fun getUserDemographics(): Result<UserDemographics> {
        return withContext(Dispatchers.IO) {
            try {
                // Only the current user type is read. Unknown and Unregistered users fail fast
                // without any network call.
                when (userTypeFlow.first()) {
                    CurrentUserType.Unregistered -> return@withContext Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
                    CurrentUserType.Unknown -> return@withContext Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
                    CurrentUserType.Registered -> Unit
                }

                // Only one login confirmation runs at a time on this instance.
                val loginConfResult = requestMutex.withLock {
                    loginConfirmationProvider.confirmLogin(true)
                }

                logger.d("MainProfileRepository", LoggingMetaTags.upsx) {
                    "getUserDemographics: loginConfResult=$loginConfResult"
                }

                if (loginConfResult.isFailure) {
                    logger.w("MainProfileRepository", LoggingMetaTags.upsx) {
                        "Logout user failed. getUserDemographics. we can't confirm the user is logged in, result=${loginConfResult.exceptionOrNull()}"
                    }
                    nonFatalLogger.logNonFatal(
                        LoginFailureLogoutException(
                            "getUserDemographics",
                            loginConfResult.exceptionOrNull()
                        ),
                        "User was forced to logout due to login confirmation failure"
                    )

                    // The user is logged out before NeedsLogin is returned, so callers see a
                    // logged-out state when they react to it.
                    logout(LogoutReason.UNKNOWN)
                    Result.failure(ProfileException(ProfileException.Type.NeedsLogin, cause = loginConfResult.exceptionOrNull()))
                } else {
                    val apiResult = requestWithLock("getUserDemographics") { userDemographicsResponse() }
                    if (apiResult.isSuccess) {
                        // A success holding null throws IllegalStateException here, which the
                        // catch below turns into a failure Result.
                        val demographics = checkNotNull(apiResult.getOrNull())
                        // Saved so that a later non-4xx service error can still return these
                        // demographics.
                        dataStore.saveUserDemographics(demographics)
                        Result.success(demographics)
                    } else {
                        val throwable =
                            apiResult.exceptionOrNull() as ProfileException
                        val serviceException = throwable.type as ProfileException.Type.ServiceException
                        val httpResponseCode = serviceException.httpResponseCode
                        // The range is inclusive, so 400 and 499 count as client errors. For
                        // example, 404 is passed on as a failure, while 500 falls back to stored
                        // demographics.
                        if (httpResponseCode in 400..499) {
                            // Pass 4xx responses on as failures
                            Result.failure(ProfileException(ProfileException.Type.ServiceException(httpResponseCode)))
                        } else {
                            // return cached data on an unknown/irrelevant http error
                            val cachedResult = dataStore.getUserDemographics()
                            if (cachedResult.isSuccess) {
                                Result.success(checkNotNull(cachedResult.getOrNull()))
                            } else {
                                cachedResult.asProfileException()
                            }
                        }
                    }
                }
            } catch (throwable: Throwable) {
                // Catching Throwable also catches CancellationException; ensureActive rethrows it
                // when this coroutine was cancelled, so cancellation is never turned into a
                // failure Result.
                ensureActive()
                throwable.toFailureResult()
            }
        }
    }

    companion object
}
