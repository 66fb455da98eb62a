/*
 * Hands the tracked position and height state, the keyboard's top edge and a buffer to
 * updateScroll.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal suspend fun scrollPasswordToKeyboard(
    position: MutableState<Offset>,
    height: MutableState<Int>,
    keyboardTop: Int,
    scrollState: ScrollState,
    scrollBuffer: Float,
) {
    // Every argument is passed through unchanged, in the same order.
    updateScroll(position, height, keyboardTop, scrollState, scrollBuffer)
}
