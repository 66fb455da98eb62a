/*
 * Sets the keyboard spacer height from IME visibility; for example, a height of 300 is stored
 * while the IME shows and 0 once it hides.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

internal suspend fun profileRegisterUpdateKeyboardSpace(
    keyboardHeight: Int,
    imeState: State<Boolean>,
    keyboardSpaceHeight: MutableIntState
) {
    // Reserve space for the keyboard only while the IME is shown.
    keyboardSpaceHeight.intValue = if (imeState.value) keyboardHeight else 0
}
