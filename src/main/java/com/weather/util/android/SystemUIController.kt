/*
 * Declares an observable status bar state that is changed by mapping the current state to a new
 * one, or reset.
 */
package com.weather.util.android

import android.graphics.Color
import kotlinx.coroutines.flow.StateFlow

interface SystemUIController {
    val statusBar: StateFlow<StatusBarState>

    fun reset()

    fun setStatusBar(mapper: (currentState: StatusBarState) -> StatusBarState)

    sealed class SystemUiColor(val color: String) {
        data object Transparent : SystemUiColor("#00000000")
        data object Black : SystemUiColor("#000000")

        // Color.parseColor accepts only #RRGGBB or #AARRGGBB forms and throws
        // IllegalArgumentException otherwise.
        fun toColorInt() = Color.parseColor(color)
    }

    data class StatusBarState(
        val color: SystemUiColor = SystemUiColor.Transparent,
    )
}
