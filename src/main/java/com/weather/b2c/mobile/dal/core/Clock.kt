package com.weather.b2c.mobile.dal.core

import kotlin.time.Clock

/**
 * Reads the current epoch milliseconds from the platform clock.
 */
internal fun currentTimeMillis(): Long = Clock.System.now().toEpochMilliseconds()
