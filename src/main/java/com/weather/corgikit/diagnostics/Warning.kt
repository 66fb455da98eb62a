/*
 * Warning log entry implementing LogMessage, with level defaulting to "W".
 */
package com.weather.corgikit.diagnostics

data class Warning(
    override val tag: String,
    override val msg: String,
    override val level: String = "W",
    override val metaTags: Iterable<String>
) : LogMessage
