package com.weather.corgikit.ui.impl.radar

/**
 * Formats a speed value, dropping the fraction for whole numbers.
 */
internal fun Double.toSpeedLabel(): String =
    if (this % 1.0 == 0.0) toInt().toString() else toString()
