/*
 * Decides, on return to the foreground, whether view state should be reset by comparing the time
 * since markBackgrounded with the grace window. markBackgrounded must run when the app goes to the
 * background, or shouldReset has no timestamp and treats the call as a cold start. Each step
 * writes a debug log to every logger adapter whose filter accepts the lifecycle tags.
 */
package com.weather.corgikit.viewmodel

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger

/**
 * Reopen policy:
 * - cold start (no prior background timestamp) => reset
 * - warm reopen within grace => keep existing state
 * - warm reopen after grace => reset
 */
class ReopenResetPolicy(
    private val logger: Logger,
    private val gracePeriod: ReopenGracePeriod = MainReopenGracePeriod,
    private val timeProvider: TimeProvider = TimeProvider,
) {
    companion object {
        private const val TAG = "ReopenResetPolicy"
    }

    /**
     * Null until the first markBackgrounded and never cleared here, so each later shouldReset
     * measures from the most recent mark.
     */
    private var backgroundedAtMillis: Long? = null

    fun markBackgrounded() {
        val millis = timeProvider.millis
        backgroundedAtMillis = millis
        val tags = LoggingMetaTags.lifecycle
        // The any() pre-check skips building the message when no adapter wants debug output; tags
        // are de-duplicated before each write.
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val message = "markBackgrounded() - backgroundedAtMillis=$millis"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), message)
                }
            }
        }
    }

    fun shouldReset(): Boolean {
        val markedAtMillis = backgroundedAtMillis
        if (markedAtMillis == null) {
            val tags = LoggingMetaTags.lifecycle
            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, tags)) {
                        adapter.d(
                            TAG,
                            tags.distinct(),
                            "shouldReset() - no backgroundedAtMillis recorded (cold start) -> true",
                        )
                    }
                }
            }
            return true
        }

        val graceSeconds = gracePeriod.duration.inWholeSeconds
        val now = timeProvider.millis
        val elapsedMillis = now - markedAtMillis
        // The comparison is inclusive: with the 60 s default, a mark at 1000 ms and a check at
        // 61000 ms give 60000 elapsed, so it resets, while a check at 60999 ms keeps state.
        val shouldReset = elapsedMillis >= gracePeriod.duration.inWholeMilliseconds
        val tags = LoggingMetaTags.lifecycle
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val message = "shouldReset() - backgroundedAtMillis=$markedAtMillis, now=$now, " +
                "elapsedMillis=$elapsedMillis, graceSeconds=$graceSeconds -> $shouldReset"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), message)
                }
            }
        }

        return shouldReset
    }
}
