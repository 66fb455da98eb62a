/*
 * Describes one add-on toggle; icon is nullable and lockState defaults to Unlocked.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarAddOnToggleData(
    val id: String,
    val label: String,
    val icon: Int?,
    val isSelected: Boolean,
    val lockState: RadarLockState = RadarLockState.Unlocked,
)
