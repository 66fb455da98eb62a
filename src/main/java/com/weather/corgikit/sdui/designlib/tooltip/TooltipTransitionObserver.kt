/*
 * Sets the shared transition state to 3 when the remembered observer is forgotten or abandoned.
 * Being remembered changes nothing.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver

internal class TooltipTransitionObserver(
    private val transitionState: MutableState<Int>
) : RememberObserver {
    override fun onRemembered() {
        // not used
    }

    override fun onForgotten() {
        transitionState.value = 3
    }

    override fun onAbandoned() {
        transitionState.value = 3
    }
}
