package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

/**
 * One point along a turbulence route line.
 */
data class TurbulenceRoutePoint(val longitude: Double, val latitude: Double, val index: Int?)
