package com.taboola.android.utils

import android.graphics.Rect
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Shared helpers for Compose + IME inspection.
 */
object TBLComposeImeUtils {
    /**
     * Bottom edge of the window area left visible by system UI and the keyboard, in window
     * coordinates.
     */
    private fun getVisibleFrameBottom(localView: View): Int {
        val frame = Rect()
        localView.getWindowVisibleDisplayFrame(frame)
        return frame.bottom
    }

    fun isKeyboardOpen(localView: View): Boolean {
        // Prefer WindowInsets IME visibility when available.
        val insets = ViewCompat.getRootWindowInsets(localView)?.isVisible(WindowInsetsCompat.Type.ime())
        if (insets != null) return insets

        // Fallback heuristic based on visible frame height.
        val rootHeight = localView.rootView.height
        val keypadHeight = rootHeight - getVisibleFrameBottom(localView)
        // Counts the keyboard as open when more than 15% of the root height lies below the visible
        // frame. For example, root 2000 px with frame bottom 1200 gives 800 > 300.
        return keypadHeight > rootHeight * 0.15f
    }

    fun shouldBringItemIntoView(localView: View, itemBottomInWindow: Float): Boolean {
        // Prefer IME insets when available, fallback to visible frame bottom.
        val insets = ViewCompat.getRootWindowInsets(localView)?.getInsets(WindowInsetsCompat.Type.ime())
        return if (insets != null) {
            // Window bottom not covered by the IME. With no IME, insets.bottom is 0, so only items
            // past the root bottom match.
            val effectiveBottom = localView.rootView.height - insets.bottom
            itemBottomInWindow > effectiveBottom
        } else {
            val visibleBottom = getVisibleFrameBottom(localView)
            itemBottomInWindow > visibleBottom
        }
    }
}
