package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

/** Geographic bounds of a route. */
data class RouteBounds(
    /** Western longitude edge. */
    val west: Double,
    /** Southern latitude edge. */
    val south: Double,
    /** Eastern longitude edge. */
    val east: Double,
    /** Northern latitude edge. */
    val north: Double,
)
