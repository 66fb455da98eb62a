/*
 * Pairs an edges padding value with a separate bottom padding value, both as Doubles.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

data class RouteViewportPadding(val edges: Double, val bottom: Double)
