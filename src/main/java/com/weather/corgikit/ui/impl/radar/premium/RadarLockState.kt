/*
 * The result of radarLockState for one radar feature: usable, offered through a purchase page key,
 * or hidden.
 */
package com.weather.corgikit.ui.impl.radar.premium

sealed interface RadarLockState {
    data object Available : RadarLockState
    data class Locked(val upsellPageKey: String) : RadarLockState
    data object Hidden : RadarLockState
}
