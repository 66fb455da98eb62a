/*
 * Lists four weather alert severity levels, MINOR through EXTREME, in ordinal order.
 */
package com.weather.weatherkit

public enum class AlertSeverity { MINOR, MODERATE, SEVERE, EXTREME }
