package com.weather.b2c.mobile.flagshipdata

/** Meta tags of the weather data layer's log lines. */
public val META_TAGS: List<String> = listOf("dal")
