/*
 * Refreshes the access token through the API one refresh at a time and hands each caller the
 * outcome through a replaying shared flow. A call to refreshToken holds a mutex, waits for the
 * previous job, clears the replayed result, launches a new job in this class's own scope, then
 * suspends until a result appears. The job skips the network call when the token is still valid
 * and the refresh is not forced. Otherwise it saves new cookies on success, while failures are
 * logged and emitted as failed Results.
 */
package com.weather.upsx.internal.repository.service.upsx

import com.weather.upsx.internal.providers.CookiesProvider
import com.weather.upsx.logging.LoggingMetaTags
import com.weather.upsx.logging.shortHash
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class MainTokenRefresher(
    private val apiCreator: UpsxApiCreator,
    private val cookiesProvider: CookiesProvider,
    private val apiFailureConverter: ApiFailureConverter,
    private val logger: Logger,
    private val nonFatalLogger: NonFatalLogger,
) : TokenRefresher {

    private val scope: CoroutineScope = createScope("TokenRefresher")
    /**
     * Serializes whole refreshToken calls, so only one caller at a time resets the cache and
     * launches a job.
     */
    private val mutex = Mutex()
    /**
     * Held by the launched job around its check-and-refresh work.
     */
    private val tokenMutex = Mutex()
    private var refreshJob: Job? = null
    /**
     * Replay of one keeps a result emitted before the caller reaches first() available to it.
     */
    val tokenResponseCache = MutableSharedFlow<Result<Unit>>(replay = 1)

    companion object {
        private const val TAG = "MainTokenRefresher"
    }

    private suspend fun upsxApi(): UpsxApi = apiCreator.create()

    override suspend fun refreshToken(force: Boolean): Result<Unit> = mutex.withLock {
        // Joining first stops the previous job from emitting after the reset below.
        refreshJob?.join()
        // Clears the prior outcome so first() cannot return a stale result.
        tokenResponseCache.resetReplayCache()

        // Runs in this class's scope rather than the caller's, so cancelling the caller does not
        // cancel this job.
        refreshJob = scope.launch {
            try {
                tokenMutex.withLock {
                    logger.d(TAG, LoggingMetaTags.upsx) { "refreshToken:: checking if access token needs refresh (force=$force)" }

                    // A failed validity check counts as invalid and leads to a refresh.
                    if (!force && cookiesProvider.isAccessTokenValid().getOrDefault(false)) {
                        tokenResponseCache.emit(Result.success(Unit))
                        return@withLock
                    }
                    logger.d(TAG, LoggingMetaTags.upsx) { "refreshToken:: access token does need to refresh" }

                    val cookies = cookiesProvider.getCookies()
                    val refreshHash = cookies.refreshToken?.shortHash()
                    // Age in milliseconds, for example creation at 1000 and now at 4000 gives
                    // 3000, or null without a creation time.
                    val refreshAgeMs = cookies.refreshTokenCreationTime?.let { Date().time - it }
                    logger.d(TAG, LoggingMetaTags.upsx) { "refreshToken|attempt|force=$force|refreshHash=$refreshHash|refreshAgeMs=$refreshAgeMs" }

                    val response = upsxApi().refreshToken(cookiesProvider.getHeaders())
                    // A non-null cacheResponse means OkHttp served the reply from its HTTP cache.
                    val servedFromCache = response.raw().cacheResponse != null
                    if (!response.isSuccessful) {
                        val failedResult = apiFailureConverter.toFailedResult<Unit, Unit>(response)
                        val errorMsg = failedResult.exceptionOrNull()?.message ?: ""
                        logger.e(TAG, LoggingMetaTags.upsx) { "refreshToken|outcome|success=false|servedFromCache=$servedFromCache|error=$errorMsg" }
                        nonFatalLogger.logNonFatal(
                            throwable = UpsxRefreshFailedException(errorMsg),
                            message = "UPSX refresh token request failed",
                        )
                        tokenResponseCache.emit(failedResult)
                        return@withLock
                    }
                    // Cookies are saved before success is emitted, so the caller resumes with them
                    // stored.
                    cookiesProvider.saveCookies(response, "TokenRefresher")
                    logger.d(TAG, LoggingMetaTags.upsx) { "refreshToken|outcome|success=true|servedFromCache=$servedFromCache" }

                    tokenResponseCache.emit(Result.success(Unit))
                }
            } catch (e: CancellationException) {
                logger.d(TAG, LoggingMetaTags.upsx) { "refreshToken:: cancelled" }
                nonFatalLogger.logNonFatal(
                    throwable = UpsxRefreshCancelledException(e),
                    message = "UPSX refresh token request was cancelled mid-flight",
                )
                // Rethrown so coroutine cancellation keeps propagating.
                throw e
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.upsx, e) { "refreshToken:: unexpected error during token refresh" }
                nonFatalLogger.logNonFatal(
                    throwable = UpsxRefreshUnexpectedException(e),
                    message = "UPSX refresh token request threw an unexpected exception",
                )
                // The exception becomes a failure Result for the waiting caller.
                tokenResponseCache.emit(Result.failure(e))
            }
        }

        return@withLock tokenResponseCache.first()
    }
}
