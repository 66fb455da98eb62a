/*
 * Groups the logging and tracking switches; by default only ERROR and CRITICAL event levels are
 * reported.
 */
package com.mediatrust.mediafilter

data class Setup(
    val disableEventLogging: Boolean = true,
    val disableImpressionTracking: Boolean = true,
    val eventMessages: Boolean = true,
    val eventLevels: Set<TraceFlag> = setOf(TraceFlag.ERROR, TraceFlag.CRITICAL)
)
