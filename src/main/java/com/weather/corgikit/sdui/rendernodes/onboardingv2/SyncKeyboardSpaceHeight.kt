package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

/**
 * Sets the keyboard spacer's height to the keyboard height while the keyboard is shown, else 0.
 */
@Composable
private fun SyncKeyboardSpaceHeight(
    keyboardHeight: Int,
    imeState: State<Boolean>,
    keyboardSpaceHeight: MutableIntState,
) {
    // Keyed only on the IME flag, so a new keyboardHeight is not applied while the keyboard stays
    // shown.
    LaunchedEffect(imeState.value) {
        keyboardSpaceHeight.intValue = if (imeState.value) keyboardHeight else 0
    }
}
