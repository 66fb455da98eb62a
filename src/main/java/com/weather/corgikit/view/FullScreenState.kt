/*
 * Holds a Compose full-screen flag as observable MutableState, defaulting to false, with a Saver
 * so saveable Compose APIs can store and rebuild it.
 */
package com.weather.corgikit.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

data class FullScreenState(
    val isFullScreen: MutableState<Boolean> = mutableStateOf(false)
) {
    companion object {
        /**
         * Saves the MutableState object itself as the list's single item, and restore casts item
         * zero back to MutableState<Boolean>.
         */
        val saver: Saver<FullScreenState, Any> = listSaver<FullScreenState, Any>(
            save = { listOf(it.isFullScreen) },
            restore = {
                FullScreenState(
                    it[0] as MutableState<Boolean>
                )
            }
        )
    }
}
