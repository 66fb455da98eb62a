/*
 * Turns the Optable SDK's callback for a targeting fetch into the result of a suspended coroutine.
 * The listener holds the service, for its logger, and a CancellableContinuation. onComplete logs
 * the outcome to every log adapter that accepts it. It then resumes the continuation with the
 * targeting data on success, or with null on error, so a failure reaches the caller as a null
 * value instead of an exception.
 */
package com.weather.helios.module.optable

import co.optable.sdk.OptableResult
import co.optable.sdk.OptableResultListener
import co.optable.sdk.OptableTargeting
import com.weather.helios.logging.LoggingMetaTags
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class FetchTargetingListener(
    private val service: OptableService,
    private val continuation: CancellableContinuation<OptableTargeting?>
) : OptableResultListener {
    /**
     * Every branch resumes the continuation, and a continuation can be resumed only once, so this
     * callback must arrive at most once per listener.
     */
    override fun onComplete(result: OptableResult) {
        when (result) {
            is OptableResult.Success<*> -> {
                val logger = service.logger
                val metaTags = LoggingMetaTags.ads
                // The any() pre-check skips the loop when no adapter's debug filter accepts this
                // tag and these meta tags. Each adapter is then checked again, so only the
                // adapters that accept the entry write it.
                if (logger.adapters.any { it.filter.d("OptableService", metaTags) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("OptableService", metaTags)) {
                            adapter.d("OptableService", metaTags.distinct(), "Optable targeting succeeded.")
                        }
                    }
                }

                continuation.resume(result.data as OptableTargeting?)
            }
            is OptableResult.Error -> {
                val logger = service.logger
                val metaTags = LoggingMetaTags.ads
                // The message is concatenated only after some adapter accepts error entries. A
                // null SDK message still concatenates, producing "Optable targeting failed: null".
                if (logger.adapters.any { it.filter.e("OptableService", metaTags) }) {
                    val message = "Optable targeting failed: " + result.message
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e("OptableService", metaTags)) {
                            adapter.e("OptableService", metaTags.distinct(), null, message)
                        }
                    }
                }

                // Null is the only failure signal the suspended caller gets.
                continuation.resume(null)
            }
        }
    }
}
