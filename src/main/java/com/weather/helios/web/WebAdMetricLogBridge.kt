package com.weather.helios.web

import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.helios.logging.LoggingMetaTags

/**
 * [Logger] → [com.weather.util.logging.Logger] bridge for web ad metric sites. Each call is
 * gated per adapter by its filter, and the message is only built when some adapter accepts it.
 * Calls are always tagged with [LoggingMetaTags.ads]; the passed meta tags aren't forwarded.
 */
public class WebAdMetricLogBridge(private val logger: com.weather.util.logging.Logger) : Logger {
    override fun debug(tag: String, metaTags: List<String>, message: () -> String) {
        val tags = LoggingMetaTags.ads
        // This pre-check keeps message() from being built when no adapter accepts the call. The
        // filter runs again per adapter below, so only accepting adapters receive the message.
        val filterable = logger.adapters.any { it.filter.d(tag, tags) }
        if (!filterable) return
        val msg = message()
        // Filters see the tag list as it is, and adapters receive it with duplicate tags removed.
        logger.adapters.forEach { if (it.filter.d(tag, tags)) it.d(tag, tags.distinct(), msg) }
    }

    override fun error(tag: String, metaTags: List<String>, throwable: Throwable?, message: () -> String) {
        val tags = LoggingMetaTags.ads
        val filterable = logger.adapters.any { it.filter.e(tag, tags) }
        if (!filterable) return
        val msg = message()
        logger.adapters.forEach { if (it.filter.e(tag, tags)) it.e(tag, tags.distinct(), throwable, msg) }
    }

    override fun warn(tag: String, metaTags: List<String>, message: () -> String) {
        val tags = LoggingMetaTags.ads
        val filterable = logger.adapters.any { it.filter.w(tag, tags) }
        if (!filterable) return
        val msg = message()
        logger.adapters.forEach { if (it.filter.w(tag, tags)) it.w(tag, tags.distinct(), msg) }
    }
}
