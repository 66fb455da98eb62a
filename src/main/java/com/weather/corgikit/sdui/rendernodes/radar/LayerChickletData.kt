/*
 * Pairs a layer id and label key with an optional analytics name and lock flag.
 */
package com.weather.corgikit.sdui.rendernodes.radar

data class LayerChickletData(
    val id: String,
    val labelKey: String,
    val analyticsName: String?,
    val isLocked: Boolean,
)
