/*
 * Changes the signed-in user's password and then logs in again with the new one. invoke logs the
 * request with both passwords masked and runs the flow. The flow reads the current user type once
 * and requires a confirmed registered login, forcing a logout if confirmation fails. It then calls
 * the profile service and, on success, logs in again. Any thrown error becomes a failed Result
 * unless the scope has been cancelled.
 */
package com.weather.upsx.internal.repository

import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first

/**
 * Internal class to handle the [MainProfileRepository.changePassword] operation which makes a call to
 * [ProfileService] to update the password and then logs in again with the new password.
 */
@Suppress("TooGenericExceptionCaught")
internal class ChangePasswordBlock(
    private val repository: MainProfileRepository,
    private val old: String,
    private val new: String,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(): Result<Unit> {
        logChangePassword()
        try {
            return changePasswordFlow()
        } catch (throwable: Throwable) {
            // ensureActive rethrows if the scope was cancelled, so cancellation propagates instead
            // of being turned into a failed Result.
            scope.coroutineContext.ensureActive()
            return Result.failure(throwable.asProfileException())
        }
    }

    private suspend fun changePasswordFlow(): Result<Unit> {
        // check login status and confirm the login if logged-in as a registered user
        val userType = repository.userTypeFlow.first()
        // Only the first emitted user type is used; later emissions do not affect this call.
        when (userType) {
            CurrentUserType.Unregistered -> return Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
            CurrentUserType.Unknown -> return Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
            CurrentUserType.Registered -> {
                val loginConfirmationResult = repository.loginConfirmationProvider.confirmLogin(
                    isAccessTokenRequired = true
                )

                // On a failed confirmation the user is logged out and NeedsLogin is returned,
                // carrying the confirmation error as its cause, so the password service is never
                // called.
                if (loginConfirmationResult.isFailure) {
                    logConfirmationFailure(repository.logger, loginConfirmationResult.exceptionOrNull())
                    repository.nonFatalLogger.logNonFatal(
                        MainProfileRepository.LoginFailureLogoutException(
                            "changePassword",
                            loginConfirmationResult.exceptionOrNull()
                        ),
                        "User was forced to logout due to login confirmation failure"
                    )
                    repository.logout(LogoutReason.UNKNOWN)
                    return Result.failure(
                        ProfileException(
                            ProfileException.Type.NeedsLogin,
                            cause = loginConfirmationResult.exceptionOrNull()
                        )
                    )
                }
            }
        }

        // The returned value is always this call's result; the re-login below never changes it.
        val result = repository.profileService.changePassword(oldPassword = old, newPassword = new)

        if (result.isSuccess) {
            // after a successful change, relogin
            val userDemographics = repository.dataStore.getUserDemographics().getOrNull()
            val email = userDemographics?.email
            val guid: String? = repository.dataStore.getEndpointId()
            val appId: String? = repository.appInfoProvider.getAppId().getOrNull()
            val appVersion: String? = repository.appInfoProvider.getAppVersion().getOrNull()

            // The re-login runs only when email, endpoint id, app id and app version are all
            // non-null. Otherwise it is skipped silently and the user keeps the session they had.
            if (email != null && guid != null && appId != null && appVersion != null) {
                repository.profileService.loginAfterPasswordChange(
                    email, new, guid, appId, appVersion
                )
            }
        }

        return result
    }

    private fun logChangePassword() {
        val logger = repository.logger
        val upsx = LoggingMetaTags.upsx
        // Adapters are checked first so the message is built only when some adapter accepts debug
        // output; each adapter is then filtered again on its own.
        if (logger.adapters.any { it.filter.d("MainProfileRepository", upsx) }) {
            val msg = "changePassword; new=*** , old=***"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("MainProfileRepository", upsx)) {
                    adapter.d("MainProfileRepository", upsx.distinct(), msg)
                }
            }
        }
    }

    private fun logConfirmationFailure(logger: Logger, cause: Throwable?) {
        val upsx = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.w("MainLoginConfirmationProvider", upsx) }) {
            // The message embeds the confirmation error's string form, or "null" when there is no
            // cause.
            val msg = "changePassword forced logout, confirmationResult=$cause"
            for (adapter in logger.adapters) {
                if (adapter.filter.w("MainLoginConfirmationProvider", upsx)) {
                    adapter.w("MainLoginConfirmationProvider", upsx.distinct(), msg)
                }
            }
        }
    }
}
