package com.weather.pangea.data

/**
 * Pairs a point feature with a numeric value.
 */
internal data class HeatPoint(val feature: PointFeature, val value: Double)
