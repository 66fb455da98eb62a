/*
 * Declares a logging contract whose verbosity is set through enable and whose messages accept any
 * number of values.
 */
package com.amplitude.android.engagement

/**
 * Logger with level-based logging methods.
 */
interface AmplitudeLogger {
    fun enable(logLevel: AmplitudeLogLevel)

    fun log(vararg args: Any)

    fun error(vararg args: Any)

    fun warn(vararg args: Any)

    fun debug(vararg args: Any)

    /**
     * Overload that takes a function returning the message text instead of ready-made values.
     */
    fun debug(block: () -> String)
}
