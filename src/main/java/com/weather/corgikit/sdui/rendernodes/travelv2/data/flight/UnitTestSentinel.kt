package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

/**
 * Returns a fixed sentinel string.
 */
internal suspend fun unitTestSentinel(): String = "unit-test-sentinel"
