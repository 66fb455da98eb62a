/*
 * Maps the caller's current user type and the validity of the id, access and refresh cookies to a
 * LoginStatus. getLoginStatus first reads the cookies and logs only whether each token is empty,
 * then asks the same CookiesProvider to check named cookies against the TimeProvider's date. A
 * check counts as valid only when getOrNull() yields true, so a failed or null result is treated
 * the same as an expired cookie.
 */
package com.weather.upsx.internal.providers

import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LoginStatus
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger

internal class MainLoginStatusProvider(
    private val cookiesProvider: CookiesProvider,
    private val timeProvider: TimeProvider,
    private val logger: Logger
) : LoginStatusProvider {

    override suspend fun getLoginStatus(
        currentUserType: CurrentUserType,
        isAccessTokenRequired: Boolean
    ): LoginStatus {

        val cookies = cookiesProvider.getCookies()
        logger.d(TAG, LoggingMetaTags.upsx) {
            "idToken=${redact(cookies.idToken)}, accessToken=${redact(cookies.accessToken)}, refreshToken=${redact(cookies.refreshToken)}"
        }

        // Unknown users get no cookie checks at all.
        val loginStatus = when (currentUserType) {
            CurrentUserType.Unknown -> LoginStatus.Unknown
            CurrentUserType.Unregistered -> {
                val idTokenValid = cookiesProvider.isValid("id_token", timeProvider.date).getOrNull()
                if (idTokenValid == true) {
                    // Returns directly, without the final status log
                    return LoginStatus.Unregistered
                } else {
                    LoginStatus.NeedsLoginUnregistered
                }
            }

            CurrentUserType.Registered -> {
                // All three checks run before deciding, even when the id token alone would settle
                // it, so the debug log below can show every result.
                val idTokenValid = cookiesProvider.isValid("id_token", timeProvider.date)
                val accessTokenValid = cookiesProvider.isValid("access_token", timeProvider.date)
                val refreshTokenValid = cookiesProvider.isValid("refresh_token", timeProvider.date)

                logger.d(TAG, LoggingMetaTags.upsx) {
                    "getLoginStatus:: type is REGISTERED idTokenValid=$idTokenValid, accessTokenValid=$accessTokenValid, refreshTokenValid=$refreshTokenValid"
                }

                // Example: with a valid id token, an invalid access token and a valid refresh
                // token, the result is NeedsRefresh when the access token is required and
                // Registered when it is not.
                if ((idTokenValid.getOrNull() == true) && ((!isAccessTokenRequired ||
                            (isAccessTokenRequired && accessTokenValid.getOrNull() == true)))
                ) {
                    LoginStatus.Registered
                } else if (refreshTokenValid.getOrNull() == true) {
                    LoginStatus.NeedsRefresh
                } else {
                    LoginStatus.NeedsLogin
                }
            }
        }
        logger.d(TAG, LoggingMetaTags.upsx) { "getLoginStatus:: returning=$loginStatus" }
        return loginStatus
    }

    companion object {
        const val TAG = "LoginStatusProvider"

        // Keeps token values out of the logs
        private fun redact(token: String?): String =
            if (token.isNullOrEmpty()) "<empty>" else "<redacted>"
    }
}
