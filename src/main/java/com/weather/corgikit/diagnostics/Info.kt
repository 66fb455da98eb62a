/*
 * Info-level log entry implementing LogMessage, with level defaulting to "I".
 */
package com.weather.corgikit.diagnostics

data class Info(
    override val tag: String,
    override val msg: String,
    override val level: String = "I",
    override val metaTags: Iterable<String>
) : LogMessage
