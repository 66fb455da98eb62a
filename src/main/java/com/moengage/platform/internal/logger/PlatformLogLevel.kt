package com.moengage.platform.internal.logger

import kotlinx.serialization.Serializable

/**
 * Defines log level constants.
 *
 * Log levels are ordered by their numeric value:
 *
 *   [noLog] < [error] < [warn] < [info] < [debug] < [verbose]
 */
@Serializable(with = PlatformLogLevelSerializer::class)
@JvmInline
public value class PlatformLogLevel private constructor(public val level: Int) : Comparable<PlatformLogLevel> {

    /**
     * Ordering compares raw numbers, so noLog is lowest and verbose highest; a new level must fit
     * this numeric order.
     */
    override fun compareTo(other: PlatformLogLevel): Int =
        level.compareTo(other.level)

    public companion object {

        // The constructor is private, so these six are the only levels. Their values 0 to 5 must
        // stay in step with fromInt and the serializer.
        private val NO_LOG = PlatformLogLevel(0)
        private val ERROR = PlatformLogLevel(1)
        private val WARN = PlatformLogLevel(2)
        private val INFO = PlatformLogLevel(3)
        private val DEBUG = PlatformLogLevel(4)
        private val VERBOSE = PlatformLogLevel(5)

        public val noLog: PlatformLogLevel get() = NO_LOG
        public val error: PlatformLogLevel get() = ERROR
        public val warn: PlatformLogLevel get() = WARN
        public val info: PlatformLogLevel get() = INFO
        public val debug: PlatformLogLevel get() = DEBUG
        public val verbose: PlatformLogLevel get() = VERBOSE

        /**
         * Converts an integer value to a PlatformLogLevel.
         *
         * Unknown values map to [noLog].
         */
        public fun fromInt(level: Int): PlatformLogLevel = when (level) {
            // This reverses level for 1 to 5. For example, 3 gives info, while 0, 7 or -1 all give
            // noLog.
            5 -> verbose
            4 -> debug
            3 -> info
            2 -> warn
            1 -> error
            else -> noLog
        }
    }
}
