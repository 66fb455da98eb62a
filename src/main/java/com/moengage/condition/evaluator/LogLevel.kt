package com.moengage.condition.evaluator

/**
 * Levels of the condition evaluator's log messages.
 */
enum class LogLevel {
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE,
}
