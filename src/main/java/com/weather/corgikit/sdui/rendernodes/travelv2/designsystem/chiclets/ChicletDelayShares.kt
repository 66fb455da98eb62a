package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

/** Shares of delayed and cancelled flights, in percent. */
data class ChicletDelayShares(
    val delayedPercent: Int,
    val cancelledPercent: Int,
)
