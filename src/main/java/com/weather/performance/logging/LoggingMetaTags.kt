package com.weather.performance.logging

/**
 * Meta tags to categorize logs.
 *
 * Tags follow a layered pattern:
 * - `all`: Base tag for all logs
 * - `performance`, `jankStats`, `startup`: Category-specific tags, each extending `all`
 */
object LoggingMetaTags {

    /**
     * Base tag applied to all logs.
     */
    val all = listOf("all")

    /**
     * Performance tag.
     *
     * Extends "all" with "performance".
     */
    val perf = all + listOf("performance")

    /**
     * Jank stats tag.
     *
     * Extends "all" with "jankStats".
     */
    val jankStats = all + listOf("jankStats")

    /**
     * Application startup tag.
     *
     * Extends "all" with "startup".
     */
    val startup = all + listOf("startup")
}
