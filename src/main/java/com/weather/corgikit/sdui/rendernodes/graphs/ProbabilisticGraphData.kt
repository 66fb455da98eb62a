/*
 * Pairs a text label with one float value.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

data class ProbabilisticGraphData(val label: String, val value: Float)
