/*
 * Invoking this returns the held view's hasFocus result, true or false.
 */
package com.weather.helios.ui

import android.view.View

internal class AdContainerHasFocusSecond(private val view: View) : () -> Boolean {
    override fun invoke(): Boolean = view.hasFocus()
}
