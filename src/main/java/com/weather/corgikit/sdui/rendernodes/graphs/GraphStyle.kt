/*
 * Chooses whether a graph draws its values as bars or a line.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

enum class GraphStyle {Bar, Line}
