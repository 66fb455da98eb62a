package com.weather.Weather.app.insights

/**
 * An insight tile of the older home screen: what it shows (icon, content, background, time span)
 * and the action behind it.
 */
interface Insight {
    val insightId: String
    val tileType: String
    val titleIcon: String
    val content: String
    val startTime: Long?
    val endTime: Long?
    val backgroundImage: String
    var action: InsightAction?
    val insightAnalyticsData: InsightAnalyticsData
}
