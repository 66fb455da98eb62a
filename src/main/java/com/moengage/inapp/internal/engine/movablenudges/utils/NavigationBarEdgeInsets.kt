/*
 * Groups left, right and bottom navigation bar insets; private, so usable only in this file.
 */
package com.moengage.inapp.internal.engine.movablenudges.utils

/**
 * Immutable per-edge navigation bar insets.
 */
private data class NavigationBarEdgeInsets(
    val left: Int,
    val right: Int,
    val bottom: Int,
) {
    companion object {
        /**
         * Shared instance with all three edges at 0.
         */
        val ZERO = NavigationBarEdgeInsets(0, 0, 0)
    }
}
