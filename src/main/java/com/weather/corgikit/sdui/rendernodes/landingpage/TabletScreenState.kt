/*
 * Holds one Boolean flag, hasBeeInitialized, which defaults to false.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

data class TabletScreenState(
    val hasBeeInitialized: Boolean = false,
)
