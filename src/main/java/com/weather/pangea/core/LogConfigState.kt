package com.weather.pangea.core

/**
 * The initial state of Log object
 */
public data class LogConfigState(
    internal val minSeverity: Severity = Severity.Info,
    internal val logWriterList: List<LogWriter> = listOf(PlatformLogWriter),
    internal val tag: String = "Pangea"
)
