/*
 * Maps each upstream ProfileState to a Result holding its purchase token and forwards it to the
 * wrapped collector, one result per state. If reading the token throws, the error is logged and
 * forwarded as Result.failure. Logging goes through the adapters of the store's logger.
 */
package com.weather.upsx.internal.repository.datastore

import com.weather.upsx.logging.LoggingMetaTags
import kotlin.Result
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseTokenCollector(
    private val collector: FlowCollector<Result<String?>>,
    private val store: MainProfileDataStore
) : FlowCollector<ProfileState> {

    companion object {
        private const val tag: String = "MainProfileDataStore"
    }

    override suspend fun emit(v: ProfileState) {
        val result: Result<String?> = try {
            logDebug(tag) { "getPurchaseToken" }
            Result.success(v.purchaseToken)
        } catch (primaryException: Throwable) {
            // The catch also traps CancellationException; ensureActive rethrows it when this
            // coroutine is cancelled, so cancellation propagates instead of becoming a failure
            // result.
            coroutineContext.ensureActive()
            logError(tag, primaryException) { "getPurchaseToken oops" }
            Result.failure(primaryException)
        }

        // Emitting outside the try lets exceptions from the downstream collector propagate instead
        // of being wrapped as failures.
        collector.emit(result)
    }

    private inline fun logDebug(tag: String, message: () -> String) {
        val logger = store.logger
        val metaTags = LoggingMetaTags.upsx
        // The message lambda runs only if some adapter's filter accepts debug output for this tag,
        // and then only once, with the text shared by every accepting adapter.
        if (logger.adapters.any { it.filter.d(tag, metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.d(tag, metaTags)) {
                    adapter.d(tag, metaTags.distinct(), text)
                }
            }
        }
    }

    private inline fun logError(tag: String, throwable: Throwable, message: () -> String) {
        val logger = store.logger
        val metaTags = LoggingMetaTags.upsx
        if (logger.adapters.any { it.filter.e(tag, metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.e(tag, metaTags)) {
                    adapter.e(tag, metaTags.distinct(), throwable, text)
                }
            }
        }
    }
}
