/*
 * Defines a logging contract whose messages are built lazily and whose meta tags default to empty.
 */
package com.weather.b2c.mobile.dal.logging

interface Logger {
    companion object {
        /**
         * Shared logger that discards all output.
         */
        val Null: Logger = NoOpLogger
    }

    fun debug(
        tag: String,
        metaTags: List<String> = emptyList(),
        message: () -> String,
    )

    fun error(
        tag: String,
        metaTags: List<String> = emptyList(),
        throwable: Throwable? = null,
        message: () -> String,
    )

    fun warn(
        tag: String,
        metaTags: List<String> = emptyList(),
        message: () -> String,
    )
}
