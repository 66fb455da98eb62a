package com.weather.Weather.app.insights

/**
 * Basic implementation of Insight.
 * Holds the insight data without any additional behavior or transformations.
 */
data class BasicInsight(
    override val insightId: String,
    override val tileType: String,
    override val titleIcon: String,
    val title: String,
    override val content: String,
    override val startTime: Long?,
    override val endTime: Long?,
    override val backgroundImage: String,
    override var action: InsightAction?,
    override val insightAnalyticsData: InsightAnalyticsData
) : Insight
