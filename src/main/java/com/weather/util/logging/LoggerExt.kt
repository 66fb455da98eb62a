package com.weather.util.logging

/**
 * Debug and error logging under the names that callers use: each forwards to [Logger.d] or
 * [Logger.e], so the message lambda runs only when some adapter's filter accepts the tag.
 */
fun Logger.logDebug(tag: String, metaTags: Iterable<String>, message: () -> String) = d(tag, metaTags, message)

fun Logger.logDebug(tag: String, metaTags: Iterable<String>, message: String) = d(tag, metaTags) { message }

fun Logger.logError(tag: String, metaTags: Iterable<String>, t: Throwable? = null, message: () -> String) =
    e(tag, metaTags, t, message)

fun Logger.logError(tag: String, metaTags: Iterable<String>, t: Throwable?, message: String) = e(tag, metaTags, t) { message }
