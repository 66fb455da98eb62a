/*
 * Holds a display label, an integer weight and an optional level string.
 */
package com.weather.b2c.mobile.flagshipdata.internal

internal class Level(val label: String, val weight: Int, val level: String?)
