/*
 * Sealed contract for log entries: tag, message, level code and metadata tags.
 */
package com.weather.corgikit.diagnostics

sealed interface LogMessage {
    val tag: String
    val msg: String
    val level: String
    val metaTags: Iterable<String>
}
