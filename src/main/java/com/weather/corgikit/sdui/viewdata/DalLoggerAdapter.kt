/*
 * Adapts the DAL logging interface onto the app Logger. Each level first asks every adapter's
 * filter about the tag and meta tags and returns early if none accepts. Otherwise it builds the
 * message once and hands that same text to each accepting adapter.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.util.logging.Logger

class DalLoggerAdapter(private val logger: Logger) : com.weather.b2c.mobile.dal.logging.Logger {
    override fun debug(tag: String, metaTags: List<String>, message: () -> String) {
        // The message is only built when at least one adapter accepts it
        if (logger.adapters.none { it.filter.d(tag, metaTags) }) return
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.d(tag, metaTags)) {
                // Filters see the original meta tag list, but adapters receive it with duplicates
                // removed, so ["a","a"] arrives as ["a"].
                adapter.d(tag, metaTags.distinct(), text)
            }
        }
    }

    override fun error(tag: String, metaTags: List<String>, throwable: Throwable?, message: () -> String) {
        // Same gating as debug; the throwable, which may be null, is forwarded unchanged.
        if (logger.adapters.none { it.filter.e(tag, metaTags) }) return
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.e(tag, metaTags)) {
                adapter.e(tag, metaTags.distinct(), throwable, text)
            }
        }
    }

    override fun warn(tag: String, metaTags: List<String>, message: () -> String) {
        if (logger.adapters.none { it.filter.w(tag, metaTags) }) return
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.w(tag, metaTags)) {
                adapter.w(tag, metaTags.distinct(), text)
            }
        }
    }
}
