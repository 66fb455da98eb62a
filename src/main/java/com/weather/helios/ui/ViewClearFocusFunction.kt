/*
 * Wraps View.clearFocus as a no-argument function, matching the clearFocus parameter type of
 * clearFocusIfHeld.
 */
package com.weather.helios.ui

import android.view.View

internal class ViewClearFocusFunction(private val view: View): Function0<Unit> {
    override fun invoke() {
        view.clearFocus()
    }
}
