/*
 * Adapts the Optable SDK's callback for an identify call into a suspended coroutine that yields a
 * Boolean. onComplete first logs the outcome to each log adapter whose filter allows it. It then
 * resumes the held continuation with true for any Success, whatever its payload, or with false for
 * an Error. An identify failure therefore reaches the caller as a plain false, not an exception.
 */
package com.weather.helios.module.optable

import co.optable.sdk.OptableResult
import co.optable.sdk.OptableResultListener
import com.weather.helios.logging.LoggingMetaTags
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class IdentifyListener(
    private val service: OptableService,
    private val continuation: CancellableContinuation<Boolean>
) : OptableResultListener {

    /**
     * Both branches resume the continuation, which allows only a single resume, so the SDK must
     * call this once per listener.
     */
    override fun onComplete(result: OptableResult) {
        when (result) {
            is OptableResult.Success<*> -> {
                val logger = service.logger
                val metaTags = LoggingMetaTags.ads
                if (logger.adapters.any { it.filter.d("OptableService", metaTags) }) {
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d("OptableService", metaTags)) {
                            adapter.d("OptableService", metaTags.distinct(), "Optable identify succeeded.")
                        }
                    }
                }

                continuation.resume(true)
            }

            is OptableResult.Error -> {
                val logger = service.logger
                val metaTags = LoggingMetaTags.ads
                // The error text is built only once at least one adapter's error filter passes.
                // For example, an SDK message of "timeout" logs "Optable identify failed:
                // timeout".
                if (logger.adapters.any { it.filter.e("OptableService", metaTags) }) {
                    val message = "Optable identify failed: " + result.message
                    for (adapter in logger.adapters) {
                        if (adapter.filter.e("OptableService", metaTags)) {
                            adapter.e("OptableService", metaTags.distinct(), null, message)
                        }
                    }
                }

                // False carries no error detail; the reason exists only in the log entry above.
                continuation.resume(false)
            }
        }
    }
}
