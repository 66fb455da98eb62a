/*
 * Describes one add-on with selection, lock state and a locked-description string.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarAddOnItemData(
    val id: String,
    val label: String,
    val selected: Boolean,
    val lock: RadarLockState,
    val lockedDescription: String,
)
