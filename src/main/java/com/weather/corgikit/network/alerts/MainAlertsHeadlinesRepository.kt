/*
 * Adapts the service into the repository contract by turning thrown exceptions into failed results
 * and logging them. A caller passes the offset from the previous page's nextOffset back into
 * fetchPage to walk through the pages.
 */
package com.weather.corgikit.network.alerts

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.Result
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException

public class MainAlertsHeadlinesRepository(
    private val service: V3AlertsHeadlinesService,
    private val logger: Logger
) : AlertsHeadlinesRepository {
    override suspend fun fetchPage(offset: Long?): Result<AlertsPage, Throwable> {
        return try {
            Result.success(service.fetchPage(offset))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val diagnostics = LoggingMetaTags.diagnostics
            // The message is only built when at least one adapter accepts errors for this tag.
            if (logger.adapters.any { it.filter.e(TAG, diagnostics) }) {
                val message = "Failed to fetch alerts headlines page offset=$offset"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e(TAG, diagnostics)) {
                        // Only adapters whose own filter accepts the error receive the exception
                        // and message.
                        adapter.e(TAG, diagnostics.distinct(), e, message)
                    }
                }
            }
            // The exception is returned, not thrown, so callers branch on the result.
            Result.failure(e)
        }
    }

    public companion object {
        private const val TAG = "MainAlertsHeadlinesRepository"
    }
}
