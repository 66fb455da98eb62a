/*
 * Wraps an optional Logger so that every call does nothing when no logger is given. Adds lazy
 * helpers that build a message only when its level is enabled. Creating an instance registers it
 * as the SnapshotTimings logger, so the most recently created instance is the one used there.
 */
package com.amplitude

import com.amplitude.common.Logger

class DelegatingLogger(private val delegate: Logger?) : Logger {

    init {
        SnapshotTimings.logger = this
    }

    /**
     * With no delegate this reports INFO, but isEnabled still returns false for every level.
     */
    override val logMode: LogMode
        get() = delegate?.logMode ?: LogMode.INFO

    override fun error(message: String) {
        delegate?.error(message)
    }

    override fun warn(message: String) {
        delegate?.warn(message)
    }

    override fun debug(message: String) {
        delegate?.debug(message)
    }

    override fun info(message: String) {
        delegate?.info(message)
    }

    /**
     * The lambda runs only when the level passes, so building the message costs nothing when
     * logging is off.
     */
    fun logError(message: () -> String) {
        if (delegate != null && isEnabled(LogMode.ERROR)) {
            val msg = message()
            this.error(msg)
        }
    }

    fun logWarn(message: () -> String) {
        if (delegate != null && isEnabled(LogMode.WARN)) {
            val msg = message()
            this.warn(msg)
        }
    }

    fun logInfo(message: () -> String) {
        if (delegate != null && isEnabled(LogMode.INFO)) {
            val msg = message()
            this.info(msg)
        }
    }

    fun logDebug(message: () -> String) {
        if (delegate != null && isEnabled(LogMode.DEBUG)) {
            val msg = message()
            this.debug(msg)
        }
    }

    /**
     * Writes the description and then the full stack trace as two separate error lines.
     */
    fun logException(exception: Throwable, description: () -> String) {
        if (delegate != null && isEnabled(LogMode.ERROR)) {
            val msg = description()
            this.error(msg)
            this.error(exception.stackTraceToString())
        }
    }

    /**
     * Levels are compared in LogMode's declared order, so a level is on when the delegate's mode
     * comes no later than that level.
     */
    fun isEnabled(level: LogMode): Boolean {
        return delegate != null && delegate.logMode <= level
    }
}
