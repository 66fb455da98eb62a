package com.weather.util.logging

object LoggingMetaTags {
    /**
     * Every group begins with "all", so a filter accepting "all" matches each group.
     */
    val all = listOf("all")

    // All
    // - Startup
    val startup = all + listOf("startup")

    // All
    // - Util
    val util = all + listOf("util")

    // All
    // - DateTime
    val dateTime = all + listOf("dateTime")

    // All
    // - Profiler
    val profiler = all + listOf("profiler")

    // All
    // - Lifecycle
    val lifecycle = all + listOf("lifecycle")

    // Sub-tag for retry logic
    val retryInterceptor = all + listOf("retryInterceptor")

    // Used for debugging splash screen issues
    val splashScreenIssue = all + listOf("splashScreenIssue")
}
