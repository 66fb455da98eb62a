/*
 * Pairs a label with a text value that may be null.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

data class SnowfallAmount(val label: String, val value: String?)
