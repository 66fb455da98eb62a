/*
 * Sets the keyboard spacer height to the given keyboard height while the IME flag is true,
 * otherwise zero.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

internal suspend fun updateKeyboardSpace(
    keyboardHeight: Int,
    imeState: State<Boolean>,
    keyboardSpaceHeight: MutableIntState
) {
    keyboardSpaceHeight.intValue = if (imeState.value) keyboardHeight else 0
}
