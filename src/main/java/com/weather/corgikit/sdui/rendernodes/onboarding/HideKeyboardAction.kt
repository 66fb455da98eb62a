/*
 * Wraps an optional keyboard controller as a callback that hides the on-screen keyboard; with a
 * null controller it does nothing.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Hide keyboard action
 *
 * @property keyboardController
 */
class HideKeyboardAction(private val keyboardController: SoftwareKeyboardController?) :
    () -> Unit {

    override fun invoke() {
        keyboardController?.hide()
    }
}
