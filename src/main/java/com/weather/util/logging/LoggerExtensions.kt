/*
 * The logging calls that the app's classes make on Logger besides its lambda members: the same
 * levels with a ready message, and the logDebug/logInfo/logWarning/logError names. Each forwards
 * to the member of its level, so adapters and filters see the same tag and meta tags.
 */
package com.weather.util.logging

fun Logger.d(tag: String, metaTags: Iterable<String>, message: String) = d(tag, metaTags) { message }

fun Logger.i(tag: String, metaTags: Iterable<String>, message: String) = i(tag, metaTags) { message }

fun Logger.w(tag: String, metaTags: Iterable<String>, message: String) = w(tag, metaTags) { message }

fun Logger.e(tag: String, metaTags: Iterable<String>, t: Throwable?, message: String) = e(tag, metaTags, t) { message }

fun Logger.e(tag: String, metaTags: Iterable<String>, message: String) = e(tag, metaTags, null) { message }

fun Logger.logDebug(tag: String, metaTags: Iterable<String>, message: String) = d(tag, metaTags) { message }

fun Logger.logDebug(tag: String, metaTags: Iterable<String>, message: () -> String) = d(tag, metaTags, message)

fun Logger.logDebug(tag: String, message: String, tags: Iterable<String>) = d(tag, tags) { message }

fun Logger.logInfo(tag: String, metaTags: Iterable<String>, message: String) = i(tag, metaTags) { message }

fun Logger.logInfo(tag: String, metaTags: Iterable<String>, message: () -> String) = i(tag, metaTags, message)

fun Logger.logWarning(tag: String, metaTags: Iterable<String>, message: String) = w(tag, metaTags) { message }

fun Logger.logWarning(tag: String, metaTags: Iterable<String>, message: () -> String) = w(tag, metaTags, message)

fun Logger.logError(tag: String, metaTags: Iterable<String>, t: Throwable?, message: String) = e(tag, metaTags, t) { message }

fun Logger.logError(tag: String, metaTags: Iterable<String>, message: String) = e(tag, metaTags, null) { message }

fun Logger.logError(tag: String, metaTags: Iterable<String>, t: Throwable? = null, message: () -> String) = e(tag, metaTags, t, message)
fun Logger.logError(tag: String, t: Throwable?, message: String, tags: Iterable<String>) = e(tag, tags, t) { message }
