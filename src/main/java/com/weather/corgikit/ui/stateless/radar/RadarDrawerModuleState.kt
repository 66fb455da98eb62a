/*
 * Gives a radar drawer module one of three states; the out variance lets Loading and Empty stand
 * in for any content type.
 */
package com.weather.corgikit.ui.stateless.radar

/**
 * Pure state payload for each radar drawer module.
 */
sealed interface RadarDrawerModuleState<out T> {
    data object Loading : RadarDrawerModuleState<Nothing>
    data class Content<T>(val data: T) : RadarDrawerModuleState<T>
    data class Empty(val message: String? = null) : RadarDrawerModuleState<Nothing>
}
