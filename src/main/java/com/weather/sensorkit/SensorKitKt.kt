/*
 * Exposes a module-wide logger that asks SensorKit for it on every read.
 */
@file:JvmName("SensorKitKt")

package com.weather.sensorkit

import com.weather.util.logging.Logger

internal val logger: Logger
    get() = SensorKit.logger()
