/*
 * Turns New Relic config and data into agent inputs. It picks an agent log level from the logger
 * rules. It also turns a string map into prefixed attributes with the startup breadcrumb trail
 * attached.
 */
package com.weather.Weather.startup

import com.weather.corgikit.features.config.NewRelicLoggerConfig
import com.weather.util.coroutines.StartupBreadcrumbTracker

// Agent log levels.
private const val AGENT_LOG_ERROR: Int = 1
private const val AGENT_LOG_WARN: Int = 2

/**
 * The Agent's log level for a [NewRelicLoggerConfig]: WARN when any [w][NewRelicLoggerConfig.w]
 * rule is configured, ERROR when only [e][NewRelicLoggerConfig.e] or [d][NewRelicLoggerConfig.d]
 * rules are, and null when none are.
 */
fun NewRelicLoggerConfig.newRelicLogLevel(): Int? = when {
    // w is checked first, so a non-empty w wins over e and d. For example, an empty w with a
    // non-empty e gives ERROR, which is 1.
    !w.isNullOrEmpty() -> AGENT_LOG_WARN
    e.isNullOrEmpty() && d.isNullOrEmpty() -> null
    else -> AGENT_LOG_ERROR
}

/**
 * The New Relic attribute set: the entries with non-empty values, their keys prefixed with `thor_`,
 * plus the [startup breadcrumb trail][StartupBreadcrumbTracker] under a single
 * `thor_startupBreadcrumbs` key when it is not empty.
 */
fun Map<String, String>.toNewRelicAttributes(
    breadcrumbs: String = StartupBreadcrumbTracker.snapshotString(),
): Map<String, String> {
    val payload = filterValues { it.isNotEmpty() }.mapKeys { (key, _) -> "thor_$key" }
    // Empty values are dropped before prefixing, so {a=1, b=} becomes {thor_a=1}. Map plus lets
    // the right side win, so the breadcrumb entry replaces any payload key named
    // thor_startupBreadcrumbs.
    return payload + (breadcrumbs.takeIf { it.isNotEmpty() }?.let { mapOf("thor_startupBreadcrumbs" to it) } ?: emptyMap())
}
