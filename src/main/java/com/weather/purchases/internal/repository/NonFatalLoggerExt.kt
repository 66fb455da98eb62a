package com.weather.purchases.internal.repository

import com.weather.purchases.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger

/**
 * Logs [message] with [throwable] as an error under the subscriptions tags, then reports the
 * throwable as a non-fatal with the same message.
 */
internal fun NonFatalLogger.e(
    logger: Logger,
    tag: String,
    message: String,
    throwable: Throwable,
) {
    logger.e(tag, LoggingMetaTags.subscriptions, throwable) { message }
    logNonFatal(throwable, message)
}
