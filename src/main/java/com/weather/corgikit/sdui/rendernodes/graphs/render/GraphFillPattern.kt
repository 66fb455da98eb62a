/*
 * Lists the two fill styles: one solid color, or a gradient across several colors.
 */
package com.weather.corgikit.sdui.rendernodes.graphs.render

enum class GraphFillPattern {
    SOLID,
    GRADIENT,
}
