/*
 * Log message record whose level is "E" unless another is given.
 */
package com.weather.corgikit.diagnostics

data class Error(
    override val tag: String,
    override val msg: String,
    override val level: String = "E",
    override val metaTags: Iterable<String>
) : LogMessage
