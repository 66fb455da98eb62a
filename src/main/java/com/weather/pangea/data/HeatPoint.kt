/*
 * Pairs a point feature with a numeric value as a data record.
 */
package com.weather.pangea.data

data class HeatPoint(val feature: PointFeature, val value: Double)
