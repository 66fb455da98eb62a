package com.weather.util.coroutines

import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

/**
 * Represents a value, which is produced asynchronously in the given scope with a timeout.
 */
class DeferredValue<ValueType>(
    logger: Logger,
    scope: CoroutineScope,
    timeout: Long = TimeUnit.SECONDS.toMillis(45),
    producer: suspend CoroutineScope.() -> ValueType
) {
    /**
     * async starts at once, so production begins on construction rather than on the first await.
     */
    private val value: Deferred<ValueType> = scope.async {
        // On timeout (45 000 ms by default) this throws inside async, so every await throws
        // instead of returning a value.
        withTimeout(timeout, producer)
            .also {
                logger.d(TAG, LoggingMetaTags.util) { "value loaded=$it" }
            }
    }

    /**
     * Awaits and returns the result of the deferred value.
     */
    suspend fun await() = value.await()

    companion object {
        private const val TAG = "DeferredValue"
    }
}
