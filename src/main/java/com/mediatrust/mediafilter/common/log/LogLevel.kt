package com.mediatrust.mediafilter.common.log

/**
 * The SDK's log levels, from the most verbose to the most severe; a level is logged when it is
 * at or above the logger's minimum.
 */
enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
}
