/*
 * Finds the innermost view under a tap's coordinates in the current activity and passes that
 * view's String tag to elementTapCallback. handleTap does nothing when there is no activity. It
 * walks the decor view on the UI thread and skips views whose tag is not a String.
 */
package com.amplitude.android.engagement.plugin

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor

internal class ElementTapDetector {

    var elementTapCallback: ((String) -> Unit)? = null

    /**
     * Returns null when the point falls outside this view's global visible rect, which prunes
     * whole subtrees. Otherwise it returns the deepest matching descendant, or this view itself.
     */
    private fun findViewAt(
        view: View,
        x: Int,
        y: Int,
    ): View? {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        if (!rect.contains(x, y)) {
            return null
        }

        if (view is ViewGroup) {
            // Children are checked from last to first, so among overlapping siblings the one added
            // last wins.
            for (i in view.childCount - 1 downTo 0) {
                val found = findViewAt(view.getChildAt(i), x, y)
                if (found != null) {
                    return found
                }
            }
        }

        return view
    }

    /**
     * Handle a tap event: find the innermost view under the tap and report its string tag, if any
     */
    fun handleTap(tapData: TapData) {
        val activity = AmplitudeEngagementActivityMonitor.activity ?: return
        activity.runOnUiThread {
            val rootView = activity.window.decorView.rootView
            val view = findViewAt(
                rootView,
                tapData.x.toInt(),
                tapData.y.toInt()
            )
            val tag = view?.tag
            if (tag is String) {
                elementTapCallback?.invoke(tag)
            }
        }
    }

    fun resetState() {
        elementTapCallback = null
    }
}
