package com.weather.b2c.mobile.flagshipdata.internal

/**
 * Pairs an activity [insightType] with its [outlookPrefix].
 */
data class ActivitySegmentMapping(val insightType: String, val outlookPrefix: String)
