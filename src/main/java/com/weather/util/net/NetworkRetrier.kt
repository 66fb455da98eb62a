/*
 * Runs OkHttp calls and Retrofit call lambdas up to a configured number of attempts, waiting
 * between attempts with a doubling delay capped at eight seconds. The public suspend entry points
 * all pass through the private generic withRetry. Each passes a block that produces a result and a
 * function that pulls the raw OkHttp Response out of it, so the status code and final URL can be
 * read. The internal executeWithRetry repeats the same loop for a non-suspending block with a
 * caller-supplied wait. A 5xx response is closed and retried except on the last attempt, when it
 * is returned as is; a thrown error is unwrapped, checked for an SSL handshake cause and then
 * passed to InterceptorRetryConfig.allowRetry. Every path that gives up logs an
 * ExceptionBasedRetryInterceptorException as a non-fatal and then throws it.
 */
package com.weather.util.net

import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import com.weather.util.logging.NonFatalLogger
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.random.Random
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Retry utility for network requests with exponential backoff (capped at 8 seconds).
 *
 * - Server errors (5xx) are retried until the last attempt, whose response is returned as is
 * - Exceptions are retried only if allowed by InterceptorRetryConfig; an HttpIOException is
 * unwrapped first to get the actual exception and URL
 * - SSL handshake failures and an offline device fail fast
 */
class NetworkRetrier(
    private val nonFatalLogger: NonFatalLogger,
    private val logger: Logger,
    private val networkStateReader: NetworkStateReader =  AlwaysOnlineNetworkStateReader,
    private val featureFlagProvider: FeatureFlagProvider = DisabledFeatureFlagProvider
) {

    companion object {
        private const val TAG = "NetworkRetrier"
        /**
         * Upper bound in seconds for any single wait between attempts, applied in calculateDelay
         * after the exponential growth.
         */
        private const val MAX_RETRY_DELAY_SECONDS = 8L
    }

    /**
     * True only when the feature flag check returns true and the current network state value is
     * OffLine; with the flag off, the && short-circuits, the network state is never read and no
     * attempt is skipped for being offline.
     */
    private fun isOffline(): Boolean =
        featureFlagProvider.isDnsReadinessFixEnabled() &&
            networkStateReader.state.value is NetworkStateReader.State.OffLine

    /**
     * Wait after attempt number attempt: with retryIntervalSeconds 1 the waits after attempts 1 to
     * 5 are 1, 2, 4, 8 and 8 seconds, since 16 is cut down to MAX_RETRY_DELAY_SECONDS; with base 3
     * they are 3, 6 and then 8.
     */
    private fun calculateDelay(config: InterceptorRetryConfig, attempt: Int): Long {
        return calculateExponentialBackoff(config.retryIntervalSeconds, attempt)
            .coerceAtMost(MAX_RETRY_DELAY_SECONDS)
    }

    // base, 2 * base, 4 * base, ... for retry 1, 2, 3, ...
    private fun calculateExponentialBackoff(base: Long, retry: Int): Long {
        // Shifting 1 left by retry minus one gives 2 to that power, so retry 1 yields base and
        // retry 3 yields base times 4; both callers pass attempt, which starts at 1, so the shift
        // count is never negative.
        return base * (1L shl (retry - 1))
    }

    /**
     * Enqueues this call and waits for its response, retrying according to [config].
     */
    suspend fun Call.enqueueWithRetry(
        config: InterceptorRetryConfig = InterceptorRetryConfig()
    ): Response {
        // Captured once from the original call so the first log line and an early offline failure
        // can name the URL before any response exists.
        val requestUrl = request().url.toString()
        // The result and the raw Response are the same object here, so the extractor is the
        // identity function.
        return withRetry<Response>(
            requestUrl = requestUrl,
            response = { it },
            config = config,
            block = {
                // Each attempt runs a fresh copy of this call, as a call runs only once.
                val call = clone()
                suspendCancellableCoroutine<Response> { continuation ->
                    continuation.invokeOnCancellation { call.cancel() }
                    // Bridges OkHttp's asynchronous callback into the suspended coroutine: a
                    // network failure resumes it with the IOException, which withRetry then
                    // catches, and any response, including 4xx and 5xx, resumes it normally so
                    // withRetry can inspect the status code; cancelling the coroutine cancels the
                    // cloned call through invokeOnCancellation.
                    call.enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            continuation.resumeWithException(e)
                        }

                        override fun onResponse(call: Call, response: Response) {
                            continuation.resume(response)
                        }
                    })
                }
            }
        )
    }

    /**
     * Executes this call, retrying according to [config].
     */
    suspend fun Call.executeWithRetry(
        config: InterceptorRetryConfig = InterceptorRetryConfig(),
    ): Response {
        // Same URL capture as enqueueWithRetry; here each attempt blocks the calling thread inside
        // execute, and only the waits between attempts suspend.
        val requestUrl = request().url.toString()
        return withRetry<Response>(
            requestUrl = requestUrl,
            response = { it },
            config = config,
            // Each attempt runs a fresh copy of this call, as a call runs only once.
            block = { clone().execute() }
        )
    }

    /**
     * Generic retry helper used by the Retrofit and OkHttp call APIs. Retries the provided `block`
     * according to `InterceptorRetryConfig` and respects offline/SSL/backoff rules.
     *
     * @param requestUrl The URL (or identifier) used for logging / config matching
     * @param response Function to extract raw `okhttp3.Response` from block result
     * @param block Suspend lambda producing the result to retry on
     * @param config Retry configuration (defaults to `InterceptorRetryConfig()`)
     */
    private suspend fun <T> withRetry(
        requestUrl: String,
        response: (T) -> Response,
        config: InterceptorRetryConfig = InterceptorRetryConfig(),
        block: suspend () -> T
    ): T {
        // Holds the unwrapped error from the latest attempt that threw; it stays set even if later
        // attempts return 5xx responses, is null if none threw, and becomes the cause of the
        // offline and attempts-exhausted exceptions.
        var lastException: Throwable? = null
        // Starts as the caller's URL and is replaced by the URL of each response's request or of
        // an HttpIOException, so later log lines, exception messages and the allowRetry check use
        // the most recently seen URL.
        var lastUrl = requestUrl
        // Random tag that ties together all log lines of one withRetry call; nothing makes it
        // unique across calls.
        val retryId = Random.nextInt()

        logger.d(TAG, LoggingMetaTags.retryInterceptor) {
            "Starting retryable request: id=$retryId, url=$lastUrl, maxRetries=${config.maxRetries}"
        }

        // Attempts run from 1 to maxRetries inclusive, so maxRetries counts total attempts, not
        // retries after the first; if maxRetries is 0 or less the body never runs and the method
        // goes straight to the attempts-exhausted exception with a null cause.
        for (attempt in 1..config.maxRetries) {
            // Check if device is offline at the start of each attempt
            if (isOffline()) {
                logger.w(TAG, LoggingMetaTags.retryInterceptor) {
                    "Device is offline - failing fast instead of attempting $lastUrl " +
                            " id=$retryId"
                }
                // On the first attempt lastException is null, so the thrown exception has no
                // cause; on later attempts it carries the last unwrapped error.
                val exception = ExceptionBasedRetryInterceptorException("Device offline, failing fast for $lastUrl", lastException)
                nonFatalLogger.logNonFatal(exception, exception.msg)
                throw exception
            }

            try {
                logger.d(TAG, LoggingMetaTags.retryInterceptor) {
                    "Attempt $attempt/${config.maxRetries} for $lastUrl " +
                            " id=$retryId"
                }

                // Any exception here, including one from the response extractor, lands in the
                // Throwable catch below; a returned response of any status code counts as success
                // of the call itself.
                val result = block()
                // The local val shadows the response parameter only after this declaration, so the
                // right side still calls the extractor passed in.
                val response = response(result)
                // OkHttp's response.request is the request that produced this response, which
                // after redirects can have a different URL than the one first sent.
                lastUrl = response.request.url.toString()

                logger.d(TAG, LoggingMetaTags.retryInterceptor) {
                    "Got a response $attempt for $lastUrl " +
                            "(code: ${response.code})" +
                            "  id=$retryId"
                }

                // Retry server errors (5xx) unless this is the last attempt
                if (response.code in 500..599 && attempt < config.maxRetries) {
                    // For example, with maxRetries 3, 503s on attempts 1 and 2 are closed and
                    // retried, while a 503 on attempt 3 skips this branch and is returned to the
                    // caller as an ordinary result.
                    logger.w(TAG, LoggingMetaTags.retryInterceptor){
                        "Received ${response.code} on attempt $attempt/${config.maxRetries} for $lastUrl " +
                                "id=$retryId"
                    }
                    // DISCARD the response
                    runCatching { response.close() }

                    // Check if device is offline before retrying
                    if (isOffline()) {
                        logger.w(TAG, LoggingMetaTags.retryInterceptor) {
                            "Device is offline - failing fast instead of retrying $lastUrl " +
                                    " id=$retryId"
                        }
                        // The 5xx response was already closed above; this exception has no cause
                        // because a status code is not an exception.
                        val exception = ExceptionBasedRetryInterceptorException("Device offline, failing fast for $lastUrl", null)
                        nonFatalLogger.logNonFatal(exception, exception.msg)
                        throw exception
                    }

                    // Wait before retry
                    val delaySeconds = calculateDelay(config, attempt)
                    // attempt, not attempt + 1, is passed to calculateDelay, so the wait before
                    // attempt 2 is exactly the base interval.
                    logger.d(TAG, LoggingMetaTags.retryInterceptor) {
                        "Retrying ${response.code} - waiting ${delaySeconds}s before attempt ${attempt + 1} " +
                                " id=$retryId"
                    }
                    // delay suspends rather than blocking and throws CancellationException if the
                    // coroutine is cancelled during the wait; that exception is rethrown unchanged
                    // by the first catch below.
                    delay(delaySeconds.seconds)
                    // Skips the success logging and return and moves on to the next attempt
                    // number.
                    continue
                }

                logger.d(TAG, LoggingMetaTags.retryInterceptor) {
                    "Success on attempt $attempt for $lastUrl (code: ${response.code}) id=$retryId"
                }
                // Returns the block's own result, not the extracted Response, so Retrofit callers
                // get their typed response back.
                return result
            } catch (ce: CancellationException) {
                // Rethrown before the general catch so coroutine cancellation ends the loop at
                // once instead of being treated as a failed attempt or wrapped; on the JVM this is
                // the same class kotlinx.coroutines uses for cancellation.
                throw ce
            } catch (t: Throwable) {
                // Unwrap HttpIOException to get the actual network exception
                val actualThrowable = if (t is HttpIOException) {
                    // HttpIOException carries the URL of the request that failed, which replaces
                    // lastUrl before allowRetry and the messages use it.
                    lastUrl = t.url
                    t.wrapped
                } else {
                    t
                }

                // Stored before the SSL and allowRetry checks so it is available as a cause
                // whichever branch ends the method.
                lastException = actualThrowable

                // Fail-fast on SSL handshake failures that are not recoverable
                val sslCause = SslDiagnosticsEventListener.findSslHandshakeException(actualThrowable)
                // When findSslHandshakeException returns a cause for this error, the method ends
                // immediately, even if allowRetry would accept the error and attempts remain.
                if (sslCause != null) {
                    logger.e(TAG, LoggingMetaTags.retryInterceptor) {
                        "SSL Handshake failure for $lastUrl — skipping retry.\n" +
                                SslDiagnosticsEventListener.buildExceptionChain(actualThrowable)
                    }
                    val exception = ExceptionBasedRetryInterceptorException("SSL handshake failed for $lastUrl", actualThrowable)
                    nonFatalLogger.logNonFatal(exception, exception.msg)
                    throw exception
                }

                // The URL is lowercased with Locale.ROOT so any text comparison inside allowRetry
                // does not depend on the device's language settings.
                val shouldRetry = config.allowRetry(
                    actualThrowable,
                    lastUrl.lowercase(Locale.ROOT)
                )

                logger.w(TAG, LoggingMetaTags.retryInterceptor) {
                    "Exception on attempt $attempt/${config.maxRetries} for $lastUrl - " +
                            "${actualThrowable::class.simpleName}:" +
                            " ${actualThrowable.message}, allowRetry: $shouldRetry " +
                            " id=$retryId"
                }

                // Three outcomes: allowed with attempts left waits and loops; not allowed throws
                // at once; allowed on the last attempt matches neither branch, so the loop ends
                // and the attempts-exhausted exception below is thrown with this error as cause.
                if (shouldRetry && attempt < config.maxRetries) {
                    // Check if device is offline before retrying
                    if (isOffline()) {
                        logger.w(TAG, LoggingMetaTags.retryInterceptor) {
                            "Device is offline - failing fast instead of retrying $lastUrl " +
                                            " id=$retryId"
                        }
                        // This check runs before the backoff wait, so an offline device fails
                        // without sitting through the delay first.
                        val exception = ExceptionBasedRetryInterceptorException("Device offline, failing fast for $lastUrl", actualThrowable)
                        nonFatalLogger.logNonFatal(exception, exception.msg)
                        throw exception
                    }

                    // Retry allowed and not max attempts
                    // Wait before retry
                    val delaySeconds = calculateDelay(config, attempt)
                    logger.d(TAG, LoggingMetaTags.retryInterceptor) {
                        "Retry allowed - waiting ${delaySeconds}s before attempt ${attempt + 1} " +
                                " id=$retryId"
                    }
                    delay(delaySeconds.seconds)
                } else if (!shouldRetry) {
                    // The original throwable t is logged here, so for an HttpIOException the log
                    // shows the wrapper while the thrown exception's cause is the unwrapped error.
                    logger.e(TAG, LoggingMetaTags.retryInterceptor, t) {
                        "Retry NOT allowed - exception not in config or URL mismatch. Throwing id=$retryId"
                    }
                    val exception = ExceptionBasedRetryInterceptorException("Exception for $lastUrl", actualThrowable)
                    nonFatalLogger.logNonFatal(exception, exception.msg)
                    throw exception
                }
            }
        }

        // Reached when maxRetries is not positive or when the last attempt threw an error that
        // allowRetry accepted; a 5xx on the last attempt returns earlier instead.
        logger.w(TAG, LoggingMetaTags.retryInterceptor) {
            "Max retries (${config.maxRetries}) reached for $lastUrl," +
                    " breaking retry loop " +
                    " id=$retryId"
        }
        logger.e(TAG, LoggingMetaTags.retryInterceptor, lastException) {
            "Max retries (${config.maxRetries}) exhausted for $lastUrl. Throwing id=$retryId"
        }
        // lastException is null here only when the loop never ran.
        val exception = ExceptionBasedRetryInterceptorException("Max retries exhausted for $lastUrl", lastException)
        nonFatalLogger.logNonFatal(exception, exception.msg)
        throw exception
    }

    /**
     * Retries a Retrofit call according to [config] and returns its Retrofit response.
     */
    suspend fun <T> responseWithRetry(
        config: InterceptorRetryConfig = InterceptorRetryConfig(),
        block: suspend () -> retrofit2.Response<T>
    ): retrofit2.Response<T> {
        // Retrofit responses carry their raw OkHttp response, which gives withRetry the status
        // code and final URL; no URL is known for logs or offline messages until the first
        // response or HttpIOException provides one.
        return withRetry(
            requestUrl = "",
            response = { it.raw() },
            config = config,
            block = block
        )
    }

    /**
     * Retries a Retrofit call according to [config] and returns its body (see bodyOrThrow).
     */
    suspend fun <T> withRetry(
        config: InterceptorRetryConfig = InterceptorRetryConfig(),
        block: suspend () -> retrofit2.Response<T>
    ): T {
        // Runs the same retry loop as responseWithRetry and then calls bodyOrThrow on the returned
        // Retrofit response, so a 5xx that survives the last attempt reaches bodyOrThrow rather
        // than being thrown by the retry loop.
        return withRetry(
            requestUrl = "",
            response = { it.raw() },
            config = config,
            block = block
        ).bodyOrThrow()
    }

    /**
     * Blocking copy of the suspending withRetry loop with the same offline, 5xx, SSL, allowRetry
     * and attempts-exhausted rules; block is not a suspend function and every wait goes through
     * delayFor, so the caller decides how the thread waits. A change to the retry rules in one
     * loop needs the same change in the other to keep both paths behaving alike.
     */
    internal fun <T> executeWithRetry(
        requestUrl: String,
        response: (T) -> Response,
        block: () -> T,
        delayFor: (Duration) -> Unit,
        config: InterceptorRetryConfig = InterceptorRetryConfig(),
    ): T {
        var lastException: Throwable? = null
        var lastUrl = requestUrl
        val retryId = Random.nextInt()

        // This log line uses requestUrl where the suspending loop uses lastUrl; both hold the same
        // value at this point.
        logger.d(TAG, LoggingMetaTags.retryInterceptor) {
            "Starting retryable request: id=$retryId, url=$requestUrl, maxRetries=${config.maxRetries}"
        }

        for (attempt in 1..config.maxRetries) {
            // Check if device is offline at the start of each attempt
            if (isOffline()) {
                logger.w(TAG, LoggingMetaTags.retryInterceptor) {
                    "Device is offline - failing fast instead of attempting $lastUrl " +
                                    " id=$retryId"
                }
                val exception = ExceptionBasedRetryInterceptorException("Device offline, failing fast for $lastUrl", lastException)
                nonFatalLogger.logNonFatal(exception, exception.msg)
                throw exception
            }

            try {
                logger.d(TAG, LoggingMetaTags.retryInterceptor) {
                    "Attempt $attempt/${config.maxRetries} for $lastUrl " +
                            " id=$retryId"
                }

                val result = block()
                val response = response(result)
                lastUrl = response.request.url.toString()

                logger.d(TAG, LoggingMetaTags.retryInterceptor) {
                    "Got a response $attempt for $lastUrl " +
                            "(code: ${response.code})" +
                            "  id=$retryId"
                }

                // Retry server errors (5xx) unless this is the last attempt
                if (response.code in 500..599 && attempt < config.maxRetries) {
                    logger.w(TAG, LoggingMetaTags.retryInterceptor){
                        "Received ${response.code} on attempt $attempt/${config.maxRetries} for $lastUrl " +
                                "id=$retryId"
                    }
                    // DISCARD the response
                    runCatching { response.close() }

                    // Check if device is offline before retrying
                    if (isOffline()) {
                        logger.w(TAG, LoggingMetaTags.retryInterceptor) {
                            "Device is offline - failing fast instead of retrying $lastUrl " +
                                            " id=$retryId"
                        }
                        val exception = ExceptionBasedRetryInterceptorException("Device offline, failing fast for $lastUrl", null)
                        nonFatalLogger.logNonFatal(exception, exception.msg)
                        throw exception
                    }

                    // Wait before retry
                    val delaySeconds = calculateDelay(config, attempt)
                    logger.d(TAG, LoggingMetaTags.retryInterceptor) {
                        "Retrying ${response.code} - waiting ${delaySeconds}s before attempt ${attempt + 1} " +
                                        " id=$retryId"
                    }
                    // delayFor receives the capped backoff as a Duration; this loop never
                    // suspends, so cancellation can only arrive as an exception thrown by block or
                    // delayFor.
                    delayFor(delaySeconds.seconds)
                    continue
                }

                logger.d(TAG, LoggingMetaTags.retryInterceptor) {
                    "Success on attempt $attempt for $lastUrl (code: ${response.code}) id=$retryId"
                }
                return result
            } catch (ce: CancellationException) {
                // Only reached if block or delayFor throws CancellationException; it is passed on
                // unwrapped, as in the suspending loop.
                throw ce
            } catch (t: Throwable) {
                // Unwrap HttpIOException to get the actual network exception
                val actualThrowable = if (t is HttpIOException) {
                    // The failing request's URL from the HttpIOException replaces lastUrl before
                    // allowRetry sees it.
                    lastUrl = t.url
                    t.wrapped
                } else {
                    t
                }

                lastException = actualThrowable

                // Fail-fast on SSL handshake failures that are not recoverable
                val sslCause = SslDiagnosticsEventListener.findSslHandshakeException(actualThrowable)
                // A found handshake cause ends the attempts at once, regardless of allowRetry or
                // how many attempts remain.
                if (sslCause != null) {
                    logger.e(TAG, LoggingMetaTags.retryInterceptor) {
                        "SSL Handshake failure for $lastUrl — skipping retry.\n" +
                                        SslDiagnosticsEventListener.buildExceptionChain(actualThrowable)
                    }
                    val exception = ExceptionBasedRetryInterceptorException("SSL handshake failed for $lastUrl", actualThrowable)
                    nonFatalLogger.logNonFatal(exception, exception.msg)
                    throw exception
                }

                val shouldRetry = config.allowRetry(
                    actualThrowable,
                    lastUrl.lowercase(Locale.ROOT)
                )

                logger.w(TAG, LoggingMetaTags.retryInterceptor) {
                    "Exception on attempt $attempt/${config.maxRetries} for $lastUrl - " +
                                    "${actualThrowable::class.simpleName}:" +
                                    " ${actualThrowable.message}, allowRetry: $shouldRetry " +
                                    " id=$retryId"
                }

                // With maxRetries 3 and base 1, an allowed error on attempt 1 waits 1 second and
                // on attempt 2 waits 2 seconds; an allowed error on attempt 3 matches neither
                // branch and falls through to the exhausted exception.
                if (shouldRetry && attempt < config.maxRetries) {
                    // Check if device is offline before retrying
                    if (isOffline()) {
                        logger.w(TAG, LoggingMetaTags.retryInterceptor) {
                            "Device is offline - failing fast instead of retrying $lastUrl " +
                                            " id=$retryId"
                        }
                        val exception = ExceptionBasedRetryInterceptorException("Device offline, failing fast for $lastUrl", actualThrowable)
                        nonFatalLogger.logNonFatal(exception, exception.msg)
                        throw exception
                    }

                    // Retry allowed and not max attempts
                    // Wait before retry
                    val delaySeconds = calculateDelay(config, attempt)
                    logger.d(TAG, LoggingMetaTags.retryInterceptor) {
                        "Retry allowed - waiting ${delaySeconds}s before attempt ${attempt + 1} " +
                                        " id=$retryId"
                    }
                    delayFor(delaySeconds.seconds)
                } else if (!shouldRetry) {
                    // Logs the original throwable t, while the thrown exception below carries the
                    // unwrapped error as its cause.
                    logger.e(TAG, LoggingMetaTags.retryInterceptor, t) {
                        "Retry NOT allowed - exception not in config or URL mismatch. Throwing id=$retryId"
                    }
                    val exception = ExceptionBasedRetryInterceptorException("Exception for $lastUrl", actualThrowable)
                    nonFatalLogger.logNonFatal(exception, exception.msg)
                    throw exception
                }
            }
        }

        logger.w(TAG, LoggingMetaTags.retryInterceptor) {
            "Max retries (${config.maxRetries}) reached for $lastUrl," +
                            " breaking retry loop " +
                            " id=$retryId"
        }
        logger.e(TAG, LoggingMetaTags.retryInterceptor, lastException) {
            "Max retries (${config.maxRetries}) exhausted for $lastUrl. Throwing id=$retryId"
        }
        // Carries the last unwrapped error as cause, or null if maxRetries was not positive.
        val exception = ExceptionBasedRetryInterceptorException("Max retries exhausted for $lastUrl", lastException)
        nonFatalLogger.logNonFatal(exception, exception.msg)
        throw exception
    }
}
