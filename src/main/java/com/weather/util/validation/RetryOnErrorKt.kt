/*
 * Runs a suspend block up to retries times with capped exponential backoff, rethrowing
 * cancellation at once and the last failure when attempts run out.
 */
package com.weather.util.validation

import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

suspend fun <T> suspendRetryOnError(retries: Int = 5, logger: Logger = Logger.logcat, block: suspend () -> T): T {
    var currentRetry = 0
    var lastError: Exception = IllegalStateException()

    // The post-increment makes currentRetry the 1-based attempt number inside the loop; with
    // retries of zero or less nothing runs and a bare IllegalStateException is thrown.
    while (currentRetry++ < retries) {
        try {
            return block()
        } catch (e: CancellationException) {
            throw e.also { logger.w("retryOnError", LoggingMetaTags.util) { "cancelled — not retrying. ${e.message}" } }
        } catch (e: Exception) {
            lastError = e
        }

        if (currentRetry != retries) {
            // With retries=5 the waits after attempts 1 to 4 are 2, 4, 8 and 8 seconds, and none
            // follows the last attempt.
            val inSeconds = min(2.0.pow(currentRetry).toLong(), 8)
            delay(inSeconds.seconds)
        }

        logger.e("retryOnError", LoggingMetaTags.util, t = lastError) {
            "retry failed. retries=$retries, delay=${2.0.pow(currentRetry).toLong()}s, left=${retries - currentRetry}"
        }
    }

    throw lastError
}
