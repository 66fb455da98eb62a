/*
 * Page keys pass through the gate handlers strictly in list order, so an earlier handler takes
 * precedence over a later one for the same key. Each handler's handle call is suspended on and
 * finished before the next is tried.
 */
package com.weather.corgikit.navigation

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

/**
 * Dispatches a deep link's page key to the registered [DeepLinkGateHandler]s in order.
 * The first handler to return true stops the chain; if none handle it, normal
 * routing continues. Logs the outcome of each handler and the final result.
 */
class DeepLinkGateDispatcher(
    private val handlers: List<DeepLinkGateHandler>,
    private val logger: Logger,
) {
    companion object {
        private const val TAG = "DeepLinkGateDispatcher"
    }

    /**
     * Tries each handler against [pageKey] until one returns true.
     * Returns true if any handler consumed the deep link (caller should stop),
     * false if none did (caller should proceed with normal navigation).
     */
    suspend fun tryHandle(pageKey: String): Boolean {
        logger.d(TAG, LoggingMetaTags.deeplink) { "Checking ${handlers.size} gate handler(s) for pageKey=$pageKey" }

        for (handler in handlers) {
            // The class name is only used in log text and may be null for anonymous handlers.
            val handlerName = handler::class.simpleName
            val consumed = handler.handle(pageKey)
            if (consumed) {
                logger.d(TAG, LoggingMetaTags.deeplink) { "Gate handler '$handlerName' handled pageKey=$pageKey" }
                // Returning here skips all later handlers and the final log line.
                return true
            }

            logger.d(TAG, LoggingMetaTags.deeplink) { "Gate handler '$handlerName' did not handle pageKey=$pageKey" }
        }

        // This is also reached at once when the handler list is empty.
        logger.d(TAG, LoggingMetaTags.deeplink) { "No gate handler handled pageKey=$pageKey, continuing normal flow" }
        return false
    }
}
