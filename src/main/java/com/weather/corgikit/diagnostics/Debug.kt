/*
 * A debug-level log record whose level marker defaults to "D".
 */
package com.weather.corgikit.diagnostics

data class Debug(
    override val tag: String,
    override val msg: String,
    override val level: String = "D",
    override val metaTags: Iterable<String>
) : LogMessage
