/*
 * Signals an invalid snowfall configuration through its message.
 */
package com.weather.b2c.mobile.flagshipdata.internal

internal class SnowfallConfigException(message: String) : Exception(message)
