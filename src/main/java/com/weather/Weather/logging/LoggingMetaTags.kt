package com.weather.Weather.logging

/**
 * Meta tags that categorize logs by domain for filtering and analysis.
 * These tags make logs searchable and chartable by category.
 *
 * Please:
 *  1. Keep 'all' as the base tag and extend from it
 *
 * Examples:
 *  startup -> ["all", "startup"]
 *  experiments -> ["all", "experiments"]
 *  billing -> ["all", "billing"]
 */
object LoggingMetaTags {
    /**
     * Every tag below is built by appending to this list, so each keeps "all" first and a filter
     * on "all" matches every category.
     */
    val all = listOf("all")
    val startup = all + "startup"
    val splashScreenIssue = all + "splashScreenIssue"
    val experiments = all + "experiments"
    val periodicRefresh = all + "periodicRefresh"
    val performance = all + "performance"
    val upsxNonPI = all + "upsxNonPI"
    val upsx = all + "upsx"
    val fatal = all + "fatal"
    val push = all + "push"
    val pangea = all + "pangea"
    val billing = all + "billing"
}
