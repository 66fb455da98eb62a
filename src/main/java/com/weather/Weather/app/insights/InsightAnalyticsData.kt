package com.weather.Weather.app.insights

/**
 * The analytics data an insight carries for its events; its form is each insight's own.
 */
interface InsightAnalyticsData
