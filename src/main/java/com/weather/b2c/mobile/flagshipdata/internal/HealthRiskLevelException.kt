package com.weather.b2c.mobile.flagshipdata.internal

/**
 * The health risk level inputs (breathing, pollen, UV or dry skin columns) do not allow a level to
 * be computed; the message says which.
 */
internal class HealthRiskLevelException(message: String) : Exception(message)
