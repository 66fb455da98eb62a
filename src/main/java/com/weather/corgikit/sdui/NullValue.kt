package com.weather.corgikit.sdui

/**
 * Convenience constant for unknown or missing string values.
 */
const val NULL_VALUE = "--"
