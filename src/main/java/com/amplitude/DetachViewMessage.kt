/*
 * Builds the detach log text on demand from the view's string form.
 */
package com.amplitude

import android.view.View

class DetachViewMessage(private val view: View) : () -> String {
    override fun invoke(): String {
        return "[detachFromView] view=${view}"
    }
}
