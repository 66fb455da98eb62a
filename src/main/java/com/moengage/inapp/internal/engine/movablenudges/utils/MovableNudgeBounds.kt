package com.moengage.inapp.internal.engine.movablenudges.utils

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.model.ViewCreationMeta

/**
 * Safe-area bounds and system-bar inset helpers for movable nudges. All values are in pixels.
 */
internal object MovableNudgeBounds {

    /**
     * Resolves on which edges the navigation bar sits. In portrait, or when the display size is
     * unknown, it is at the bottom; in landscape the edges are read from the live window insets
     * of the current Activity, and are zero when those are unavailable.
     */
    private fun resolveNavigationBarEdgeInsets(
        meta: ViewCreationMeta,
    ): NavigationBarEdgeInsets {
        // With no navigation bar height there is nothing to exclude on any edge, whatever the
        // orientation.
        val navigationBarHeight = meta.navigationBarHeight
        if (navigationBarHeight <= 0) {
            return NavigationBarEdgeInsets.ZERO
        }
        val width = meta.deviceDimensions.width
        val height = meta.deviceDimensions.height
        // Unknown dimensions are treated like portrait, with the bar at the bottom.
        if (width <= 0 || height <= 0) {
            return NavigationBarEdgeInsets(0, 0, navigationBarHeight)
        }
        // A square display (width == height) counts as portrait.
        if (width <= height) {
            // Portrait: the navigation bar sits at the bottom.
            return NavigationBarEdgeInsets(0, 0, navigationBarHeight)
        }
        // Landscape: the navigation bar may sit on a side; read the live window insets.
        val activity = InAppModuleManager.activity
        val rootInsets = activity
            ?.window
            ?.decorView
            ?.let { view -> ViewCompat.getRootWindowInsets(view) }
        // These insets are reported even while the bars are hidden. Each side is used only as a
        // flag: any non-zero side gets the full navigationBarHeight, not the reported inset size.
        val navInsets = rootInsets?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
        if (navInsets != null) {
            return NavigationBarEdgeInsets(
                left = if (navInsets.left > 0) navigationBarHeight else 0,
                right = if (navInsets.right > 0) navigationBarHeight else 0,
                bottom = if (navInsets.bottom > 0) navigationBarHeight else 0,
            )
        }
        // With no Activity, window or root insets, a landscape display gets no insets on any edge.
        return NavigationBarEdgeInsets.ZERO
    }

    /**
     * Computes safe-area bounds using a frozen [SystemBarSnapshot].
     */
    fun bounds(
        meta: ViewCreationMeta?,
        systemBarSnapshot: SystemBarSnapshot?,
        parentWidth: Int,
        parentHeight: Int,
        nudgeWidth: Int,
        nudgeHeight: Int,
        edgeMarginPx: Int,
    ): DragBounds {
        val resolved = resolveBarInsets(meta, systemBarSnapshot, parentWidth, parentHeight)
        return MovableNudgeMath.computeBounds(
            parentWidth = parentWidth,
            parentHeight = parentHeight,
            nudgeWidth = nudgeWidth,
            nudgeHeight = nudgeHeight,
            statusBarInset = resolved.statusBarTop,
            navBarLeftInset = resolved.navBarLeft,
            navBarRightInset = resolved.navBarRight,
            navBarBottomInset = resolved.navBarBottom,
            edgeMarginPx = edgeMarginPx,
        )
    }

    /**
     * Display height minus the visible status bar and the bottom navigation bar. Falls back to
     * the full display height when that leaves nothing, and is 0 when the height is unknown.
     */
    fun contentStackHeight(
        meta: ViewCreationMeta?,
        statusBarVisible: Boolean,
        navBarBottomPx: Int,
    ): Int {
        // Example: height 2400, visible status bar 80 and bottom bar 120 give 2200.
        val displayHeight = meta?.deviceDimensions?.height ?: return 0
        if (displayHeight <= 0) return 0
        val statusBarHeight = if (statusBarVisible) (meta.statusBarHeight) else 0
        val totalInsetPx = statusBarHeight + navBarBottomPx
        if (totalInsetPx <= 0) return displayHeight
        val stackHeight = (displayHeight - statusBarHeight - navBarBottomPx).coerceAtLeast(0)
        // If the insets would consume the whole height, the full display height is returned
        // instead of 0.
        return stackHeight.takeIf { it > 0 } ?: displayHeight
    }

    /**
     * Width counterpart of [contentStackHeight] for side navigation bars; 0 when the width is
     * unknown.
     */
    fun contentStackWidth(
        meta: ViewCreationMeta?,
        navBarLeftPx: Int,
        navBarRightPx: Int,
    ): Int {
        // Example: width 2400 with a 120 right bar gives 2280. As with height, a result of 0 falls
        // back to the full width.
        val displayWidth = meta?.deviceDimensions?.width ?: return 0
        if (displayWidth <= 0) return 0
        val totalInsetPx = navBarLeftPx + navBarRightPx
        if (totalInsetPx <= 0) return displayWidth
        val stackWidth = (displayWidth - navBarLeftPx - navBarRightPx).coerceAtLeast(0)
        return stackWidth.takeIf { it > 0 } ?: displayWidth
    }

    /**
     * Captures bar visibility and inset sizes once, so every later bounds calculation in the
     * session uses the same values. Navigation insets stay zero unless navBarVisible is true.
     */
    fun createSystemBarSnapshot(
        meta: ViewCreationMeta?,
        statusBarVisible: Boolean,
        navBarVisible: Boolean,
    ): SystemBarSnapshot {
        val edgeInsets = if (navBarVisible && meta != null) {
            resolveNavigationBarEdgeInsets(meta)
        } else {
            NavigationBarEdgeInsets.ZERO
        }
        return SystemBarSnapshot(
            statusBarVisible = statusBarVisible,
            navBarVisible = navBarVisible,
            navBarLeftPx = edgeInsets.left,
            navBarRightPx = edgeInsets.right,
            navBarBottomPx = edgeInsets.bottom,
            contentStackHeightPx = contentStackHeight(meta, statusBarVisible, edgeInsets.bottom),
            contentStackWidthPx = contentStackWidth(meta, edgeInsets.left, edgeInsets.right),
        )
    }

    fun resolveBarInsets(
        meta: ViewCreationMeta?,
        systemBarSnapshot: SystemBarSnapshot?,
        parentWidth: Int,
        parentHeight: Int,
    ): ResolvedBarInsets {
        // Without view meta or a snapshot, no bar insets are subtracted at all.
        if (meta == null || systemBarSnapshot == null) return ResolvedBarInsets(0, 0, 0, 0)
        // When the parent already fits in the content stack height, the status bar and the
        // bottom navigation bar are already excluded from it.
        val webViewHeightMatchesWindowHeightExclStatusAndNavBar =
            parentHeight > 0 && parentHeight <= systemBarSnapshot.contentStackHeightPx
        // Same check on the width axis for side navigation bars.
        val webViewWidthMatchesWindowWidthExclNavBottom =
            parentWidth > 0 && parentWidth <= systemBarSnapshot.contentStackWidthPx
        // The status bar and bottom bar share the height check, and the side bars share the width
        // check. Example: with a stack height of 2200, a 2200 parent gets no vertical insets but a
        // 2400 parent does. A non-positive parent size never counts as fitting.
        return ResolvedBarInsets(
            statusBarTop = if (!webViewHeightMatchesWindowHeightExclStatusAndNavBar && systemBarSnapshot.statusBarVisible) {
                meta.statusBarHeight
            } else {
                0
            },
            navBarLeft = if (!webViewWidthMatchesWindowWidthExclNavBottom && systemBarSnapshot.navBarVisible) {
                systemBarSnapshot.navBarLeftPx
            } else {
                0
            },
            navBarRight = if (!webViewWidthMatchesWindowWidthExclNavBottom && systemBarSnapshot.navBarVisible) {
                systemBarSnapshot.navBarRightPx
            } else {
                0
            },
            navBarBottom = if (!webViewHeightMatchesWindowHeightExclStatusAndNavBar && systemBarSnapshot.navBarVisible) {
                systemBarSnapshot.navBarBottomPx
            } else {
                0
            },
        )
    }
}
