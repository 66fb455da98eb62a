/*
 * Picks imperial or metric units for snowfall values.
 */
package com.weather.b2c.mobile.flagshipdata.internal

internal enum class SnowUnitSystem { Imperial, Metric }
