package com.weather.upsx.internal.providers

import com.weather.upsx.internal.repository.ProfileException
import com.weather.upsx.internal.repository.service.upsx.TokenRefresher
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.LoginStatus
import com.weather.util.logging.Logger

/**
 * Confirms that the current user's login still holds before a profile call: a valid login
 * (registered, or unregistered with a valid id token) succeeds; tokens that only need a refresh
 * are refreshed, and the refresh's result is the answer; a login that is gone fails with
 * [ProfileException.Type.NeedsLogin] for a registered user and
 * [ProfileException.Type.NeedsUnregisteredLogin] otherwise.
 */
internal class MainLoginConfirmationProvider(
    private val currentUserTypeProvider: CurrentUserTypeProvider,
    private val loginStatusProvider: LoginStatusProvider,
    private val tokenRefresher: TokenRefresher,
    private val logger: Logger,
) : LoginConfirmationProvider {

    override suspend fun confirmLogin(isAccessTokenRequired: Boolean): Result<Unit?> {
        val status = loginStatusProvider.getLoginStatus(currentUserTypeProvider.getCurrentUserType(), isAccessTokenRequired)
        logger.d(TAG, LoggingMetaTags.upsx) { "confirmLogin:: isAccessTokenRequired=$isAccessTokenRequired, status=$status" }
        return when (status) {
            LoginStatus.Registered, LoginStatus.Unregistered -> Result.success(Unit)
            LoginStatus.NeedsRefresh -> tokenRefresher.refreshToken(force = true)
            LoginStatus.NeedsLogin -> Result.failure(ProfileException(ProfileException.Type.NeedsLogin))
            LoginStatus.NeedsLoginUnregistered, LoginStatus.Unknown ->
                Result.failure(ProfileException(ProfileException.Type.NeedsUnregisteredLogin))
        }
    }

    companion object {
        const val TAG = "MainLoginConfirmationProvider"
    }
}
