/*
 * Wraps a view so that invoking this clears its focus.
 */
package com.weather.helios.ui

import android.view.View

internal class AdContainerClearFocusFirst(private val view: View) : () -> Unit {
    override fun invoke() { view.clearFocus() }
}
