package com.weather.upsx.internal.repository

import com.weather.upsx.internal.repository.datastore.ProfileDataStore
import com.weather.upsx.internal.repository.service.ProfileService
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.model.Cookies
import com.weather.upsx.model.CurrentUserType
import com.weather.upsx.model.LogoutReason
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class MainProfileRepository constructor(
    private val logger: Logger,
    private val dataStore: ProfileDataStore,
    private val nonFatalLogger: NonFatalLogger,
    private val profileService: ProfileService,
) : ProfileRepository {

    companion object {
        private const val TAG = "MainProfileRepository"
    }

    /**
     * Mutex is not reentrant, so a request lambda passed to requestWithLock must not call
     * requestWithLock itself, or it suspends forever.
     */
    private val requestMutex: Mutex = Mutex()

    /**
     * Wraps a profile network request with a token-refresh retry on 401.
     *
     * Flow:
     *  1. Acquire [requestMutex] to serialize concurrent profile requests.
     *  2. Execute [request] and return immediately if it succeeds or fails with anything but a 401.
     *  3. On 401: read the current [CurrentUserType] and [Cookies].
     *  4. If a refresh token is available, call [ProfileService.refreshToken]:
     *     - If refresh signals ForceLogoutRequired: log a non-fatal error and call [logout].
     *     - If refresh fails with another profile error: return the original result.
     *     - Otherwise: re-execute [request] once.
     *  5. If no refresh token is available: for an unregistered user with an endpoint id,
     *     log in again and re-execute [request] on success; else call [logout].
     *  6. Release [requestMutex].
     *
     * @param source Human-readable source tag for log diagnostics.
     * @param request Suspending lambda that executes the actual profile API call.
     */
    private suspend fun <T> requestWithLock(
        source: String,
        request: suspend () -> Result<T>,
    ): Result<T> = requestMutex.withLock<Result<T>> {
        val requestResult = request()
        // Success and any failure that is not a ProfileException return here untouched. Other
        // ProfileException types skip the 401 branch and reach the final line unchanged.
        val exception = requestResult.exceptionOrNull() as? ProfileException ?: return@withLock requestResult

        if (exception.type is ProfileException.Type.UnauthorizedToken) {
            // Read only for logging and the unregistered check. It is read after the 401, so it
            // reflects state at that moment.
            val current = getUserTypeFlow().first()
            val cookies = dataStore.getCookies()
            val refreshToken = cookies.refreshToken
            if (refreshToken.isNullOrBlank()) {
                logger.w(TAG, LoggingMetaTags.upsx) { "Received 401 but no refresh token is available, source=$source, userType=$current, cookies=$cookies" }
                val endpointId = dataStore.getEndpointId()
                if (current == CurrentUserType.Unregistered && !endpointId.isNullOrBlank()) {
                    logger.w(TAG, LoggingMetaTags.upsx) { "Received 401 for unregistered user, re-logging in via /app/login, source=$source" }
                    val freshResult = profileService.loginUnregistered(endpointId)
                    if (freshResult.isSuccess) {
                        // The retry runs once and its result is returned as-is, so a second 401
                        // goes back to the caller without another re-login.
                        return@withLock request()
                    } else {
                        logger.e(TAG, LoggingMetaTags.upsx, freshResult.exceptionOrNull()) { "Unregistered re-login via /app/login failed, source=$source" }
                        // Fall through to logout(EXPIRED).
                    }
                }
                logout(LogoutReason.EXPIRED)
                // The caller still gets the original 401 result after logout.
                return@withLock requestResult
            }
            logger.w(TAG, LoggingMetaTags.upsx) { "Received 401, requesting refresh, source=$source, userType=$current, cookies=$cookies" }
            val refreshResult = profileService.refreshToken()
            val refreshException = refreshResult.exceptionOrNull() as? ProfileException
            // A refresh failure that is not a ProfileException casts to null here, so it takes the
            // same path as a successful refresh and the request is retried.
            if (refreshException?.type is ProfileException.Type.ForceLogoutRequired) {
                logger.e(TAG, LoggingMetaTags.upsx, refreshException) { "Refresh request signalled ForceLogoutRequired, logging out, source=$source, userType=$current, cookies=$cookies" }
                // The exception message carries the whole cookies string, including token fields.
                nonFatalLogger.logNonFatal(TokenRefreshFailedException(cookies.toString()), "Refresh signalled ForceLogoutRequired")
                logout(LogoutReason.EXPIRED)
            } else if (refreshException != null) {
                // return original 401 result to caller
            } else {
                logger.w(TAG, LoggingMetaTags.upsx) { "Refresh success, retrying original request, source=$source, userType=$current, cookies=$cookies" }
                return@withLock request()
            }
        }
        requestResult
    }

    class TokenRefreshFailedException(cookie: String?) : Exception("Token refresh failed. Logout user, cookie=$cookie")

}
