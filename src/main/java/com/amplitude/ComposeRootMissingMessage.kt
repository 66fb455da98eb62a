/*
 * When invoked, builds a log line naming the class of a view whose ComposeView root node was null.
 */
package com.amplitude

import android.view.View

class ComposeRootMissingMessage(val view: View) : () -> String {
    override fun invoke(): String {
        return "ComposeView root node is null. Skipping. " + view::class.simpleName
    }
}
