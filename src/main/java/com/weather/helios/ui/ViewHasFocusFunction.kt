/*
 * Wraps View.hasFocus as a Boolean function, matching the hasFocus parameter type of
 * clearFocusIfHeld.
 */
package com.weather.helios.ui

import android.view.View

internal class ViewHasFocusFunction(private val view: View): Function0<Boolean> {
    override fun invoke(): Boolean = view.hasFocus()
}
