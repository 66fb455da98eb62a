/*
 * Builds a lazy log message naming a view and whether it is currently visible.
 */
package com.amplitude

import android.view.View

class AttachViewLogMessage(private val view: View) : () -> String {
    override fun invoke(): String {
        val viewIsVisible = view.visibility == View.VISIBLE
        return "[attachToView] view=$view. Visible: $viewIsVisible"
    }
}
