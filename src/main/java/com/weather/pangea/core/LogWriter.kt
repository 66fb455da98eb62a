package com.weather.pangea.core

/**
 * This interface specifies basic operation for writing logs.
 */
public interface LogWriter {
    /**
     * Decides what to do with a log message
     */
    public fun log(severity: Severity, message: String, tag: String, throwable: Throwable?)
}
