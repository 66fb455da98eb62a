/*
 * Reports system bar state by reading the current activity's root window insets fresh on every
 * call, and keeps no state of its own. Each result therefore follows whichever activity
 * InAppModuleManager holds at that moment. HtmlNudgeViewEngine uses these checks to decide when
 * status bar or navigation bar space is added to nudge margins and removed from nudge width.
 */
package com.moengage.inapp.internal.engine

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.moengage.core.internal.logger.Logger
import com.moengage.inapp.internal.InAppModuleManager

/**
 * Helper for querying system-bar inset state (status bar, navigation bar) from the current
 * activity's root window.
 *
 * Every helper mirrors the same pattern:
 *  1. Obtain [InAppModuleManager.activity].
 *  2. Get [WindowInsetsCompat] via [ViewCompat.getRootWindowInsets].
 *  3. Evaluate a predicate on the insets.
 *  4. Log the result.
 *
 * The entire operation is wrapped in `runCatching` so any failure gracefully
 * returns the fallback value (`false` for the edge-to-edge check,
 * `true` for visibility checks).
 */
internal object SystemBarInsetsHelper {

    /**
     * Whether the device is running in edge-to-edge mode, determined by checking
     * whether the navigation bar has any non-zero insets, on the bottom or on a side.
     *
     * Returns `false` when insets are unavailable.
     */
    fun isEdgeToEdge(): Boolean = withWindowInsets(default = false) { insets ->
        val nav = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
        // The insets are read while ignoring visibility, so a temporarily hidden bar still counts,
        // e.g. bottom=126 gives true even while the bar is hidden.
        val result = nav.left > 0 || nav.right > 0 || nav.bottom > 0
        Logger.print { "$TAG isEdgeToEdge() : $result, navInsets=[left=${nav.left}, right=${nav.right}, bottom=${nav.bottom}]" }
        result
    }

    /**
     * Whether the navigation bar is visible, determined via [ViewCompat.getRootWindowInsets]
     * and [WindowInsetsCompat.isVisible].
     *
     * Falls back to `true` when insets are unavailable.
     */
    fun isNavigationBarVisible(): Boolean =
        withWindowInsets(default = true) { insets ->
            val visible = insets.isVisible(WindowInsetsCompat.Type.navigationBars())
            // isVisible reflects whether the bar is currently shown, unlike the
            // visibility-ignoring inset sizes used for edge-to-edge detection.
            Logger.print { "$TAG isNavigationBarVisible() : $visible" }
            visible
        }

    /**
     * Whether the status bar is visible, determined via [ViewCompat.getRootWindowInsets]
     * and [WindowInsetsCompat.isVisible].
     *
     * Falls back to `true` when insets are unavailable.
     */
    fun isStatusBarVisible(): Boolean =
        withWindowInsets(default = true) { insets ->
            val visible = insets.isVisible(WindowInsetsCompat.Type.statusBars())
            Logger.print { "$TAG isStatusBarVisible() : $visible" }
            visible
        }

    /**
     * Obtains [WindowInsetsCompat] from the current activity's root view and evaluates
     * [block] against it. Wrapped in `runCatching` so any failure returns [default].
     *
     * @param default fallback value when the activity, insets, or block
     *   execution is unavailable.
     * @param block predicate to evaluate on the obtained insets.
     */
    private fun <T> withWindowInsets(default: T, block: (WindowInsetsCompat) -> T): T =
        runCatching {
            // runCatching is inline, so these returns exit withWindowInsets directly with the
            // default and skip the error log. Only thrown exceptions reach getOrElse.
            val activity = InAppModuleManager.activity ?: return default
            val decorView = activity.window.decorView
            val insets = ViewCompat.getRootWindowInsets(decorView) ?: return default
            block(insets)
        }.getOrElse {
            // Exceptions from the caller's block are caught here as well, logged at level 1, and
            // replaced by the same default.
            Logger.print(1, it) { "$TAG withWindowInsets() : " }
            default
        }

    private const val TAG = "InApp_11.2.1_SystemBarInsetsHelper"
}
