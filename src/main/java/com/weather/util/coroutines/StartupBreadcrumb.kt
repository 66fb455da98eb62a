package com.weather.util.coroutines

/**
 * A timestamped breadcrumb captured during cold-launch startup work.
 *
 * @param tag        short label identifying the relevant class or subsystem
 * @param message    human-readable description of what happened or is happening
 * @param elapsedMs  milliseconds elapsed since cold-launch start when this breadcrumb was dropped
 * @see StartupBreadcrumbTracker
 */
data class StartupBreadcrumb(
    val tag: String,
    val message: String,
    val elapsedMs: Long,
)
