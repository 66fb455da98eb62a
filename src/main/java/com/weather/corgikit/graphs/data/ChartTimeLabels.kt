/*
 * Holds a required primary text label and an optional secondary one, both mutable.
 */
package com.weather.corgikit.graphs.data

class ChartTimeLabels(var primaryLabel: String, var secondaryLabel: String? = null)
