package com.weather.util.coroutines

import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Same as [DeferredValue], but instead on timeout (or a `null` result) it returns the specified [default].
 */
class DeferredValueWithDefault<ValueType>(
    logger: Logger,
    scope: CoroutineScope,
    timeout: Long = TimeUnit.SECONDS.toMillis(45),
    private val default: ValueType,
    producer: suspend CoroutineScope.() -> ValueType?
) {
    /**
     * The most recently loaded value. Until loading has finished, it's [default].
     */
    @Volatile
    public var last: ValueType = default

    /**
     * Starts loading immediately on construction; last stays default until the producer finishes.
     */
    private val value: Deferred<ValueType> = scope.async {
        // A timeout or a null result both yield default. A producer exception still fails the
        // Deferred and leaves last at default.
        withTimeoutOrDefault(timeout, default) { producer() ?: default }
            .also {
                // @Volatile lets other threads read last without awaiting.
                last = it
                logger.d(TAG, LoggingMetaTags.util) { "value loaded=$it" }
            }
    }

    /**
     * Awaits and returns the result of the deferred value.
     */
    suspend fun await() = value.await()

    companion object {
        private const val TAG = "DeferredValueWithDefault"
    }
}
