/*
 * Implements Logger by ignoring every call and never invoking the message lambda, and backs
 * Logger.Null.
 */
package com.weather.b2c.mobile.dal.logging

internal object NoOpLogger : Logger {
    override fun debug(tag: String, metaTags: List<String>, message: () -> String) {
        // no op
    }

    override fun error(
        tag: String,
        metaTags: List<String>,
        throwable: Throwable?,
        message: () -> String,
    ) {
        // no op
    }

    override fun warn(tag: String, metaTags: List<String>, message: () -> String) {
        // no op
    }
}
