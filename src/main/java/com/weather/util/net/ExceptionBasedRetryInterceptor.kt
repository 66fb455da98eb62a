package com.weather.util.net

import com.weather.util.coroutines.withTimeoutOrDefault
import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import com.weather.util.logging.NonFatalLogger
import java.io.IOException
import kotlin.math.pow
import kotlin.system.exitProcess
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that implements retry logic based on exceptions thrown.
 *
 * This interceptor retries failed requests based on the exception type and configuration.
 * It supports two retry strategies:
 * - Aggressive: Fixed delay between retries
 * - Exponential: Exponentially increasing delay between retries
 *
 * Configuration is fetched from a suspend function. Always waits 5 seconds before throwing
 * an exception.
 *
 * @property nonFatalLogger Logger for non-fatal errors
 * @property logger Application logger for debugging retry behavior
 * @property getRetryConfig Suspend function to retrieve current retry configuration
 */
class ExceptionBasedRetryInterceptor(
    private val nonFatalLogger: NonFatalLogger,
    private val logger: Logger,
    private val getRetryConfig: suspend () -> InterceptorRetryConfig = { InterceptorRetryConfig() }
) : Interceptor {

    companion object {
        private const val TAG = "ExceptionBasedRetryInterceptor"
        private const val DELAY_BEFORE_THROW_SECONDS = 5L
        private const val MAX_BACKOFF_SECONDS = 15L
        private const val CONFIG_TIMEOUT = 30000L
    }

    /**
     * Custom exception wrapper for retry interceptor-related errors.
     */
    data class ExceptionBasedRetryInterceptorException(
        val msg: String,
        val originalException: Throwable
    ) : IOException(msg, originalException)

    class ImpossibleExceptionRetryInterceptor(
        val msg: String
    ) : IOException("This is impossible!!! url=$msg")

    /**
     * Calculates the delay before the next retry attempt based on the retry strategy.
     *
     * @param config The current retry configuration
     * @param retryCount The current attempt number (1-based)
     * @return The delay in seconds before the next retry
     */
    private fun calculateDelay(config: InterceptorRetryConfig, retryCount: Int): Long {
        return when (config.strategy) {
            InterceptorRetryConfig.RetryStrategy.Aggressive -> {
                // Fixed delay for aggressive strategy
                config.retryIntervalSeconds
            }
            InterceptorRetryConfig.RetryStrategy.Exponential -> {
                // Exponential backoff: base^retryCount, capped at max backoff
                calculateExponentialBackoff(config.retryIntervalSeconds, retryCount)
            }
        }
    }

    /**
     * Calculates exponential backoff delay, capped at max backoff seconds.
     *
     * @param base The base delay in seconds
     * @param retryCount The current attempt number (1-based)
     * @return The delay in seconds, capped at MAX_BACKOFF_SECONDS
     */
    private fun calculateExponentialBackoff(base: Long, retryCount: Int): Long {
        // Raises base to the attempt number, then caps it. With base 2: attempts 1, 2 and 3 wait
        // 2s, 4s and 8s, and attempt 4 waits 15s instead of 16s. A base of 1 always gives 1s, and
        // a base of 0 gives 0s.
        return base.toDouble().pow(retryCount.toDouble()).toLong().coerceAtMost(MAX_BACKOFF_SECONDS)
    }

    /**
     * Loads the retry configuration, falling back to the default configuration on timeout.
     * Lazy-loaded to avoid blocking on construction and ensure fresh config on each request.
     *
     * @return Current retry configuration
     */
    private fun loadConfig(): InterceptorRetryConfig = runBlocking{
        // If getRetryConfig does not finish within CONFIG_TIMEOUT, the default
        // InterceptorRetryConfig() is used.
        val config = withTimeoutOrDefault(CONFIG_TIMEOUT,InterceptorRetryConfig()){
            getRetryConfig()
        }

        logger.d(TAG, LoggingMetaTags.retryInterceptor) { "Config loaded - strategy: ${config.strategy}, maxRetries: ${config.maxRetries}, retryInterval: ${config.retryIntervalSeconds}s, exceptionUrls: ${config.exceptionUrls.keys}" }
        return@runBlocking config
    }

    /**
     * Intercepts the HTTP request and applies retry logic based on exceptions.
     *
     * Behavior:
     * - For response codes in config.retryOnErrorCodes: waits the strategy delay, then retries
     * - For exceptions allowed by the config: waits the strategy delay, then retries
     * - For other exceptions: throws after a 5 second delay
     * - When max retries are exhausted: exits the process if allowed, otherwise throws after a 5 second delay
     *
     * @param chain The interceptor chain
     * @return The HTTP response
     * @throws ExceptionBasedRetryInterceptorException if retry is not allowed or all retries are exhausted
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toString()
        logger.d(TAG, LoggingMetaTags.retryInterceptor) { "Intercepting request: $url" }

        // This placeholder is always replaced before the code after the loop runs. The loop can
        // only end normally after the catch path has stored a real exception.
        var lastException: Throwable = ImpossibleExceptionRetryInterceptor(url)
        var attemptNumber = 1
        // The config is loaded once per intercept call, after the first attempt. The first request
        // never waits for it, and later attempts reuse it.
        var _config: InterceptorRetryConfig? = null
        // Attempts are unbounded until the config has been loaded
        while (attemptNumber <= (_config?.maxRetries ?: Int.MAX_VALUE)) {
            try {
                logger.d(TAG, LoggingMetaTags.retryInterceptor) { "Attempt $attemptNumber${if (_config != null) "/${_config?.maxRetries}" else " (first attempt)"} for $url" }
                val response = chain.proceed(chain.request())
                val config = _config?: loadConfig()
                _config = config
                val maxRetries = config.maxRetries
                // Check if response has error code that should trigger retry
                if (response.code in config.retryOnErrorCodes && attemptNumber < maxRetries) {
                    logger.w(TAG, LoggingMetaTags.retryInterceptor) { "Received ${response.code} on attempt $attemptNumber/${maxRetries} for $url" }
                    // Closes the discarded response before retrying so its connection is released.
                    // A failure while closing does not stop the retry.
                    runCatching { response.close() }

                    val delaySeconds = calculateDelay(config, attemptNumber)
                    logger.d(TAG, LoggingMetaTags.retryInterceptor) { "Retrying ${response.code} - waiting ${delaySeconds}s (strategy: ${config.strategy}) before attempt ${attemptNumber + 1}" }
                    runBlocking { delay(delaySeconds.seconds) }
                    attemptNumber++
                    continue
                }

                logger.d(TAG, LoggingMetaTags.retryInterceptor) { "Success on attempt $attemptNumber for $url (code: ${response.code})" }
                return response
            } catch (ex: Throwable) {
                lastException = ex
                val config = _config?: loadConfig()
                _config = config
                val maxRetries = config.maxRetries

                runBlocking {
                    // Check if this exception type should be retried
                    val allowExitProcess = config.allowRetry(ex, url.lowercase())

                    logger.w(TAG, LoggingMetaTags.retryInterceptor) { "Exception on attempt $attemptNumber/${maxRetries} for $url - ${ex::class.simpleName}: ${ex.message}, allowRetry: $allowExitProcess" }

                    // When the exception is allowed but no attempts remain, neither branch runs.
                    // The increment below then ends the loop and hands over to the exhausted
                    // handling.
                    if (allowExitProcess && attemptNumber < maxRetries) {
                        val delaySeconds = calculateDelay(config, attemptNumber)
                        logger.d(TAG, LoggingMetaTags.retryInterceptor) { "Retry allowed - waiting ${delaySeconds}s (strategy: ${config.strategy}) before attempt ${attemptNumber + 1}" }

                        delay(delaySeconds.seconds)
                    } else if (!allowExitProcess) {
                        logger.e(TAG, LoggingMetaTags.retryInterceptor, ex) { "Retry NOT allowed - exception not in config or URL mismatch. Throwing after 5s delay" }
                        val retryException = ExceptionBasedRetryInterceptorException("Exception for $url", lastException)
                        nonFatalLogger.logNonFatal(retryException, retryException.msg)
                        delay(DELAY_BEFORE_THROW_SECONDS.seconds)
                        // runBlocking rethrows this, so it leaves intercept as an IOException that
                        // wraps the original cause.
                        throw retryException
                    }
                }
            }

            attemptNumber++
        }

        // All retries exhausted - exit the process, or throw after 5 seconds
        val config = _config?: loadConfig()
        runBlocking {
            val shouldExit = config.allowRetry(lastException, url.lowercase())
            logger.e(TAG, LoggingMetaTags.retryInterceptor, lastException) { "Max retries (${config.maxRetries}) exhausted for $url - shouldExitProcess: $shouldExit" }

            if (shouldExit) {
                val exitMessage = "Max retries exhausted for $url. Exiting app."
                logger.e(TAG, LoggingMetaTags.retryInterceptor, null) { "EXITING APP: $exitMessage" }
                val exitException = ExceptionBasedRetryInterceptorException(exitMessage, lastException)
                nonFatalLogger.logNonFatal(exitException, exitException.msg)
                // Ends the process with status 0 after logging the non-fatal. The caller never
                // receives a response or an exception.
                exitProcess(0)
            }

            // Last attempt failed, throw the exception
            logger.e(TAG, LoggingMetaTags.retryInterceptor, null) { "Throwing final exception for $url after 5s delay" }
            val finalException = ExceptionBasedRetryInterceptorException("Max retries exhausted for $url", lastException)
            nonFatalLogger.logNonFatal(finalException, finalException.msg)
            // The same 5s wait as the disallowed path happens before the final throw.
            delay(DELAY_BEFORE_THROW_SECONDS.seconds)
            throw finalException
        }
    }
}
