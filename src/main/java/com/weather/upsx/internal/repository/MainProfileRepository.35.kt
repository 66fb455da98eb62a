package com.weather.upsx.internal.repository

import com.weather.upsx.internal.providers.LoginConfirmationProvider
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.Consent
import com.weather.upsx.model.ConsentType
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class MainProfileRepository(
    private val nonFatalLogger: NonFatalLogger,
    private val loginConfirmationProvider: LoginConfirmationProvider,
    private val logger: Logger,
    private val userTypeFlow: Flow<CurrentUserType>
) : ProfileRepository {
    private val mutex = Mutex()
    private val requestMutex = Mutex()

    companion object

    /**
     * Only logged as a non-fatal here, never thrown.
     */
    class LoginFailureLogoutException(reason: String?, throwable: Throwable?) :
        Exception("Login failed. Logout user, reason=$reason", throwable)

    @Suppress("SwallowedException")
    override suspend fun saveConsent(consent: Consent): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Only the current user type is read; changes emitted during the save are not
            // followed.
            when (getUserTypeFlow().first()) {
                CurrentUserType.Registered -> {
                    // Confirmation runs under requestMutex, so concurrent saves never confirm the
                    // login at the same time.
                    val confirmLoginRes =
                        requestMutex.withLock { loginConfirmationProvider.confirmLogin() }
                    if (confirmLoginRes.isSuccess) {
                        // The local save and publish happen before any remote request, so they
                        // stay in place if a later request throws.
                        saveConsentToDataStoreAndPublishAllConsents(consent)
                        if (consent.type == ConsentType.DEVICE) {
                            requestWithLock(name = ::saveConsent.name) { getMyProfileUseCase.updateDeviceConsent(consent) }
                        } else {
                            requestWithLock(name = ::saveConsent.name) { getMyProfileUseCase.updateAppConsent(consent) }
                            requestWithLock(name = ::saveConsent.name) { getMyProfileUseCase.getAppConsents() }
                        }
                    } else {
                        logger.w(
                            from = "MainProfileRepository",
                            LoggingMetaTags.upsx,
                            msg = "Logout user failed. ${::saveConsent.name}. we can't confirm the user is logged in; " +
                                "result=${confirmLoginRes.exceptionOrNull()}"
                        )
                        nonFatalLogger.logNonFatal(
                            exception = LoginFailureLogoutException(
                                ::saveConsent.name,
                                confirmLoginRes.exceptionOrNull()
                            ),
                            msg = "User was forced to logout due to login confirmation failure",
                        )
                        // A failed confirmation logs the user out before returning NeedsLogin, so
                        // the caller gets the failure only after the session is cleared.
                        logout(LogoutReason.UNKNOWN)
                        return@withContext Result.failure(
                            ProfileException(
                                type = ProfileException.Type.NeedsLogin,
                                cause = confirmLoginRes.exceptionOrNull()
                            )
                        )
                    }
                }

                CurrentUserType.Unregistered -> {
                    saveConsentToDataStoreAndPublishAllConsents(consent)
                    requestWithLock(name = ::saveConsent.name) { unregisteredProfileUseCase.updateConsent(consent) }
                }

                // With an unknown user type nothing is stored, local or remote.
                CurrentUserType.Unknown -> return@withContext Result.failure(
                    ProfileException(
                        type = ProfileException.Type.NeedsUnregisteredLogin
                    )
                )
            }
        } catch (ex: Throwable) {
            // Rethrows if this coroutine was cancelled, so cancellation is not swallowed by the
            // catch-all and turned into a failure result.
            ensureActive()
            return@withContext Result.failure(ex)
        }
    }
}
