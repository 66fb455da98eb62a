package com.weather.corgikit.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Holds the current "full screen" flag as observable Compose state.
 */
class FullScreenState {
    /**
     * Starts false. Writes recompose any composable that reads it.
     */
    var isFullScreen: Boolean by mutableStateOf(false)
}
