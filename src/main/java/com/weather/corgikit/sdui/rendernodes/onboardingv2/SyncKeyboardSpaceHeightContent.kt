/*
 * Sets the spacer to the keyboard height while the IME shows, else 0.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

/**
 * Same as [SyncKeyboardSpaceHeight], used by the form content.
 */
@Composable
private fun SyncKeyboardSpaceHeightContent(
    keyboardHeight: Int,
    imeState: State<Boolean>,
    keyboardSpaceHeight: MutableIntState,
) {
    // Keyed on visibility only, so a new keyboardHeight while the keyboard is shown isn't applied
    // until visibility toggles.
    LaunchedEffect(imeState.value) {
        keyboardSpaceHeight.intValue = if (imeState.value) keyboardHeight else 0
    }
}
