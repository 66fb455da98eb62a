/*
 * Sends log messages to every writer in PangeaLogConfig, prefixing the configured tag, and drops
 * messages below its minimum severity. The five level methods differ only in the Severity they
 * pass to conditionalLog.
 */
package com.weather.pangea.core.internal

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.LogWriter
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity

@InternalPangeaApi
object Logger {
    fun error(subTag: String, throwable: Throwable? = null, message: () -> String) =
        conditionalLog(Severity.Error, subTag, throwable, message)

    fun warn(subTag: String, throwable: Throwable? = null, message: () -> String) =
        conditionalLog(Severity.Warn, subTag, throwable, message)

    fun info(subTag: String, throwable: Throwable? = null, message: () -> String) =
        conditionalLog(Severity.Info, subTag, throwable, message)

    fun debug(subTag: String, throwable: Throwable? = null, message: () -> String) =
        conditionalLog(Severity.Debug, subTag, throwable, message)

    fun verbose(subTag: String, throwable: Throwable? = null, message: () -> String) =
        conditionalLog(Severity.Verbose, subTag, throwable, message)

    /**
     * Because message is crossinline, it cannot return early from the calling function, since it
     * runs inside the with block.
     */
    inline fun conditionalLog(
        severity: Severity,
        subTag: String,
        throwable: Throwable?,
        crossinline message: () -> String
    ) = with(PangeaLogConfig) {
        // When the severity is below minSeverity, the message lambda never runs, so building the
        // text costs nothing.
        if (minSeverity <= severity) {
            // The message is built once and the same text goes to every writer.
            val msg = message.invoke()
            // For example, tag "Pangea" and subTag "Cache" give "Pangea: Cache".
            val tagWithSubTag = tag + ": " + subTag
            logWriterList.forEach { writer: LogWriter -> writer.log(severity, msg, tagWithSubTag, throwable) }
        }
    }
}
