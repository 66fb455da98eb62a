/*
 * Maps a child index to that child's logged subtree one level deeper; the view must be a
 * ViewGroup, otherwise the cast throws.
 */
package com.amplitude

import android.view.View
import android.view.ViewGroup
import com.amplitude.android.sessionreplay.SessionReplayInternal

class ChildViewTraversalStep(val view: View, val depth: Int) : (Int) -> String {
    override fun invoke(index: Int): String =
        SessionReplayInternal.`logViewHierarchy$traverseViewHierarchy`((view as ViewGroup).getChildAt(index), depth + 1)
}
