/*
 * Two-value lock state held in the lock field of RadarMapLayerItemData.
 */
package com.weather.corgikit.ui.stateless.radar

/**
 * Lock state of a radar layer.
 */
enum class RadarLockState {
    Unlocked,
    Locked,
}
