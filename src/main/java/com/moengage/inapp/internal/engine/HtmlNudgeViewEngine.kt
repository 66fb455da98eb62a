/*
 * Builds the root view for an HTML nudge campaign, sizes it from the campaign style and places it
 * with gravity and margins that keep it clear of the system bars. createPrimaryContainer picks a
 * draggable or a plain layout and takes its width from getAdjustedWidthForImmersive and its height
 * from the device height. It then attaches the web view loaded from the campaign's asset folder
 * and applies margins from transformMarginForInAppPosition and gravity from the position. Inset
 * values come from the current activity's root window insets and from SystemBarInsetsHelper, and
 * fall back to ViewCreationMeta when those are missing.
 */
package com.moengage.inapp.internal.engine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.core.task.MoETask
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.engine.movablenudges.MovableNudgeLayout
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.engine.utils.transformViewDimension
import com.moengage.inapp.internal.exceptions.ActivityInstanceNotFoundException
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.model.HtmlNudgeCampaignPayload
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.style.HtmlNudgeStyle
import com.moengage.inapp.internal.repository.InAppFileManager
import com.moengage.inapp.model.enums.InAppPosition

/**
 * Keeps the payload as its nudge-specific type so style, position, the floating flag and the
 * container id can be read here, while the base class receives the same object.
 */
internal class HtmlNudgeViewEngine(
    context: Context,
    sdkInstance: SdkInstance,
    private val nudgePayload: HtmlNudgeCampaignPayload,
    viewCreationMeta: ViewCreationMeta,
    task: MoETask<*>?
) : HtmlViewEngine(context, sdkInstance, nudgePayload, viewCreationMeta, task) {

    private val tag: String = "InApp_11.2.1_HtmlNudgeViewEngine"

    /**
     * Returns the navigation bar bottom inset in pixels.
     *
     * When the [WindowInsetsCompat] are unavailable, falls back to
     * [ViewCreationMeta.navigationBarHeight] in portrait mode and to 0 in landscape mode.
     */
    private fun getNavigationBarBottomMargin(): Int {
        val windowInsets =
            InAppModuleManager.activity?.window?.decorView?.let { ViewCompat.getRootWindowInsets(it) }
        val navInsets =
            windowInsets?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
        sdkInstance.logger.log { "$tag getNavigationBarBottomMargin() : navInsets=[bottom=${navInsets?.bottom}]" }

        // Real insets take priority over the meta value even when their bottom is 0, so a
        // navigation bar docked on a side gives no bottom margin instead of navigationBarHeight.
        if (navInsets != null) return navInsets.bottom
        if (!CoreUtils.isLandscapeMode(context)) {
            return viewCreationMeta.navigationBarHeight
        }
        return 0
    }

    /**
     * Returns the navigation bar left and right side insets in pixels for landscape-mode
     * horizontal positioning, or zero for both when the insets are unavailable.
     * @return a [Pair] where [Pair.first] is the left inset and [Pair.second] is the right inset.
     */
    private fun getNavigationBarSideMargins(): Pair<Int, Int> {
        val windowInsets =
            InAppModuleManager.activity?.window?.decorView?.let { ViewCompat.getRootWindowInsets(it) }
        val navInsets =
            windowInsets?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())
        sdkInstance.logger.log { "$tag getNavigationBarSideMargins() : navInsets=[left=${navInsets?.left}, right=${navInsets?.right}]" }
        // With insets present, only the sides the bar occupies are non-zero, e.g. left=0 and
        // right=126 adds 126 px to the right margin alone.
        if (navInsets == null) return Pair(0, 0)
        return Pair(navInsets.left, navInsets.right)
    }

    /**
     * A percentage width is resolved against the landscape-adjusted width, so it excludes the side
     * insets, while the height always uses the full device height.
     */
    private fun getViewDimensions(style: HtmlNudgeStyle, viewCreationMeta: ViewCreationMeta): ViewDimension {
        return ViewDimension(
            transformViewDimension(style.width, getAdjustedWidthForImmersive(viewCreationMeta)),
            transformViewDimension(style.height, viewCreationMeta.deviceDimensions.height)
        )
    }

    /**
     * Any failure, including CouldNotCreateViewException for an unsupported position, is logged
     * and swallowed, so the params keep their current margins and container creation still goes
     * on.
     */
    private fun setContainerMargin(sdkInstance: SdkInstance, layoutParams: FrameLayout.LayoutParams) {
        try {
            sdkInstance.logger.log { "$tag setContainerMargin(): ViewCreationMeta : $viewCreationMeta" }
            val spacing = transformMarginForInAppPosition(
                nudgePayload.htmlNudgeStyle.margin,
                nudgePayload.position
            )
            sdkInstance.logger.log { "$tag setContainerMargin(): Transformed Margin Spacing : $spacing" }
            layoutParams.setMargins(spacing.left, spacing.top, spacing.right, spacing.bottom)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag setContainerMargin(): " }
        }
    }

    @Throws(ActivityInstanceNotFoundException::class, CouldNotCreateViewException::class)
    override fun createPrimaryContainer(): View {
        sdkInstance.logger.log { "$tag createPrimaryContainer(): $viewCreationMeta" }
        // Only floating nudges get the draggable MovableNudgeLayout, which needs the activity
        // name, campaign id and supported orientations; all other nudges use a plain
        // RelativeLayout on the current activity.
        val containerView = if (nudgePayload.isFloating) MovableNudgeLayout(
            sdkInstance = sdkInstance,
            activityName = InAppModuleManager.notNullCurrentActivityName,
            campaignId = nudgePayload.campaignId,
            supportedOrientations = nudgePayload.supportedOrientations,
            activityContext = InAppModuleManager.currentActivity
        )
        else RelativeLayout(InAppModuleManager.currentActivity)
        containerView.id = nudgePayload.containerId
        val viewDimensions = getViewDimensions(nudgePayload.htmlNudgeStyle, viewCreationMeta)
        sdkInstance.logger.log { "$tag createPrimaryContainer(): Height: ${viewDimensions.height} - Width: ${viewDimensions.width}" }
        // FrameLayout params are used because a gravity is set on them further down.
        val layoutParams = FrameLayout.LayoutParams(viewDimensions.width, viewDimensions.height)

        // The params object is attached before margins and gravity are set, so the later writes
        // change the same instance the container already holds.
        containerView.layoutParams = layoutParams
        createWebView(
            containerView,
            InAppFileManager(context, sdkInstance).getHtmlAssetsPath(payload.campaignId)
        )
        setContainerMargin(sdkInstance, layoutParams)
        layoutParams.gravity = getLayoutGravityFromPositionForHtmlNudge(sdkInstance,nudgePayload.position)
        containerView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        // Drag handling is set up only for the floating layout, with the creation meta and context
        // it needs.
        if (containerView is MovableNudgeLayout)
            containerView.scheduleDragSetup(viewCreationMeta, context)
        tagForAutomation(containerView)
        return containerView
    }

    /**
     * Calculates the width available to the nudge.
     *
     * In portrait mode, or when the activity or its insets are unavailable, the device width is
     * returned. In landscape mode the decor view width is used (or the device width when the
     * decor view has not been laid out yet), and when the navigation bar is visible its left and
     * right insets are subtracted from it.
     */
    internal fun getAdjustedWidthForImmersive(viewCreationMeta: ViewCreationMeta): Int {
        // In portrait the device width is used as is, and no inset check is made.
        if (!CoreUtils.isLandscapeMode(context)) return viewCreationMeta.deviceDimensions.width
        val activity = InAppModuleManager.activity ?: return viewCreationMeta.deviceDimensions.width
        val decorView = activity.window.decorView
        val windowInsets =
            ViewCompat.getRootWindowInsets(decorView) ?: return viewCreationMeta.deviceDimensions.width
        val navInsets =
            windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())

        val edgeToEdge = SystemBarInsetsHelper.isEdgeToEdge()
        val navBarVisible = SystemBarInsetsHelper.isNavigationBarVisible()
        // The decor view reports 0 before its first layout, so the device width stands in until
        // then.
        val baseWidth = if (decorView.width > 0) decorView.width else viewCreationMeta.deviceDimensions.width
        sdkInstance.logger.log {
            "$tag getAdjustedWidthForImmersive() : isEdgeToEdge=$edgeToEdge" +
                ", isNavBarVisible=$navBarVisible" +
                ", navInsets=[left=${navInsets.left}, right=${navInsets.right}]" +
                ", decorWidth=${decorView.width}" +
                ", baseWidth=$baseWidth"
        }

        // Navigation bar hidden — nothing to adjust.
        if ((edgeToEdge && !navBarVisible) || !navBarVisible) return baseWidth

        // Worked example: baseWidth 2400 with left=0 and right=126 gives 2274 px, and maxOf keeps
        // the result from going below 0.
        val sideInsetSum = navInsets.left + navInsets.right

        return maxOf(baseWidth - sideInsetSum, 0)
    }

    /**
     * Applies landscape-orientation-aware spacing adjustments to the DTO margin
     * to account for system bar insets on uncovered edges:
     *  - navigation bar side margins on the left/right sides for horizontal positions
     *    in landscape mode (TOP, BOTTOM, BOTTOM_LEFT, and BOTTOM_RIGHT).
     *  - status bar height added to the top margin for [InAppPosition.TOP] when the
     *    status bar is visible.
     *  - navigation bar height added to the bottom margin for [InAppPosition.BOTTOM],
     *    [InAppPosition.BOTTOM_LEFT], and [InAppPosition.BOTTOM_RIGHT] when the nav bar is visible.
     */
    @Throws(CouldNotCreateViewException::class)
    fun transformMarginForInAppPosition(
        margin: Margin,
        position: InAppPosition
    ): Spacing {
        // The style margin is first converted against the device dimensions, and inset space is
        // then added on top of that base spacing.
        val spacing = transformMargin(viewCreationMeta.deviceDimensions, margin)
        val navBarVisible = SystemBarInsetsHelper.isNavigationBarVisible()
        val statusBarVisible = SystemBarInsetsHelper.isStatusBarVisible()
        val isLandscape = CoreUtils.isLandscapeMode(context)
        sdkInstance.logger.log {
            "$tag transformMarginForInAppPosition() : position=$position" +
                ", margin=$margin" +
                ", viewCreationMeta=$viewCreationMeta" +
                ", isStatusBarVisible=$statusBarVisible" +
                ", isNavBarVisible=$navBarVisible" +
                ", isLandscape=$isLandscape"
        }
        // Side insets are added only in landscape with a visible navigation bar, so in portrait
        // any side inset is ignored.
        val sideMargins =
            if (isLandscape && navBarVisible) getNavigationBarSideMargins() else Pair(0, 0)
        val navLeftMargin = sideMargins.first
        val navRightMargin = sideMargins.second
        val statusBarVerticalMargin = if (statusBarVisible) viewCreationMeta.statusBarHeight else 0
        // The bottom inset lookup runs only when the bar is visible, so a hidden bar adds nothing
        // to the bottom margin.
        val navigationBarVerticalMargin = if (navBarVisible) getNavigationBarBottomMargin() else 0

        // Spacing takes left, right, top, bottom in that order. Worked example: TOP with a top
        // margin of 20 and a status bar height of 63 gives top 83 and leaves bottom unchanged,
        // while BOTTOM with a bottom margin of 20 and a nav inset of 126 gives bottom 146.
        return when (position) {
            InAppPosition.TOP -> {
                Spacing(
                    spacing.left + navLeftMargin,
                    spacing.right + navRightMargin,
                    spacing.top + statusBarVerticalMargin,
                    spacing.bottom
                )
            }
            // All three bottom positions share the same spacing; horizontal placement within the
            // row is left to the gravity set in createPrimaryContainer.
            InAppPosition.BOTTOM,
            InAppPosition.BOTTOM_LEFT,
            InAppPosition.BOTTOM_RIGHT -> {
                Spacing(
                    spacing.left + navLeftMargin,
                    spacing.right + navRightMargin,
                    spacing.top,
                    spacing.bottom + navigationBarVerticalMargin
                )
            }

            else -> throw CouldNotCreateViewException("Unsupported InApp position: $position")
        }
    }
}
