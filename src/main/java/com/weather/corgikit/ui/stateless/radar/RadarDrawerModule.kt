/*
 * Pairs a title with a module state; covariant in T.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarDrawerModule<out T>(
    val title: String,
    val state: RadarDrawerModuleState<T>,
)
