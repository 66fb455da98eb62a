package com.weather.corgikit.ui.stateless.radar

/**
 * UI-only view of a radar layer catalog item.
 *
 * [selected] marks the selected layer; [lock] tells whether the layer is locked.
 */
data class RadarMapLayerItemData(
    val id: String,
    val name: String,
    val description: String,
    val thumbnail: RadarLayerThumbnail,
    val selected: Boolean,
    val lock: RadarLockState,
    val premiumLabel: String,
    val lockedDescription: String,
)
