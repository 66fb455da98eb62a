/*
 * Sizes and positions the root RelativeLayout of a nudge for a FrameLayout parent.
 * setPrimaryContainerDimensions picks width and height from the display size and takes margins
 * from transformMarginForInAppPosition. It then applies gravity for the campaign position and adds
 * the visible status bar height to the top margin for FULLSCREEN and MINIMISED.
 * transformMarginForInAppPosition converts the configured margin against the device dimensions and
 * pads it with the status or navigation bar height for supported positions, throwing for the rest.
 */
package com.moengage.inapp.internal.engine.builder.nudges

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.SystemBarInsetsHelper
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.utils.getFullScreenViewDimension
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.model.enums.InAppPosition
import com.moengage.platform.internal.logger.Logger

/**
 * A utility class for building a nudge.
 *
 */
internal open class NudgeBuilder(val widgetBuilderMeta: WidgetBuilderMeta) {

    private val tag = "InApp_11.0.0_NudgeBuilder"

    /**
     * Sets the dimensions on the container for different position of campaign view.
     *
     * @param containerLayout layout of the container.
     * @param containerStyle style for container.
     * @param campaignDimensions dimensions of the campaign.
     */
    @Throws(CouldNotCreateViewException::class)
    fun setPrimaryContainerDimensions(
        containerLayout: RelativeLayout,
        containerStyle: ContainerStyle,
        campaignDimensions: ViewDimension
    ) {

        Logger.log(widgetBuilderMeta.sdkInstance.logger) {
            "$tag setPrimaryContainerDimensions() : will set primary container dimensions for nudges."
        }

        val layoutParams: FrameLayout.LayoutParams

        // For FULLSCREEN the caller's campaignDimensions object is overwritten with the computed
        // full screen size. The caller keeps these new values even if a later step throws.
        if (containerStyle.displaySize == DisplaySize.FULLSCREEN) {
            val fullScreenViewDimensions = getFullScreenViewDimension(
                widgetBuilderMeta.viewCreationMeta,
                containerStyle
            )

            Logger.log(widgetBuilderMeta.sdkInstance.logger) {
                "$tag setPrimaryContainerDimensions() : " +
                        "fullScreen dimension: $fullScreenViewDimensions"
            }

            campaignDimensions.width =
                fullScreenViewDimensions.width
            campaignDimensions.height =
                fullScreenViewDimensions.height
            // Width comes from the computed size, but height is MATCH_PARENT, so the container
            // fills the parent's height.
            layoutParams = FrameLayout.LayoutParams(
                campaignDimensions.width,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

        } else {
            // Other sizes keep the given width and let the height follow the content.
            layoutParams = FrameLayout.LayoutParams(
                campaignDimensions.width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // An unsupported position throws here, before any layout params are assigned to
        // containerLayout.
        val updatedMargin = transformMarginForInAppPosition(
            containerStyle.margin,
            widgetBuilderMeta.payload.position
        )

        setLayoutGravity(
            widgetBuilderMeta.sdkInstance,
            layoutParams,
            widgetBuilderMeta.payload.position
        )

        // A hidden status bar counts as 0, so no gap is left for it.
        val statusBarHeight =
            if (SystemBarInsetsHelper.isStatusBarVisible()) {
                widgetBuilderMeta.viewCreationMeta.statusBarHeight
            } else {
                0
            }

        when (containerStyle.displaySize) {
            DisplaySize.FULLSCREEN -> {
                // The OR keeps the gravity bits set by setLayoutGravity and adds TOP.
                layoutParams.gravity = layoutParams.gravity or Gravity.TOP
                // Example: a top margin of 20 px at BOTTOM with a visible 60 px status bar gives a
                // top of 80. The same margin at TOP already holds 80 from the transform and
                // becomes 140 here.
                layoutParams.setMargins(
                    updatedMargin.left,
                    updatedMargin.top + statusBarHeight,
                    updatedMargin.right,
                    updatedMargin.bottom
                )
            }
            DisplaySize.MINIMISED -> {
                layoutParams.setMargins(
                    updatedMargin.left,
                    updatedMargin.top + statusBarHeight,
                    updatedMargin.right,
                    updatedMargin.bottom
                )
            }
            else -> {
                // Display sizes other than FULLSCREEN and MINIMISED use the transformed margin
                // unchanged.
                layoutParams.setMargins(
                    updatedMargin.left,
                    updatedMargin.top,
                    updatedMargin.right,
                    updatedMargin.bottom
                )
            }
        }

        containerLayout.layoutParams = layoutParams

        Logger.log(widgetBuilderMeta.sdkInstance.logger) {
            "$tag setPrimaryContainerDimensions() : "
        }
    }

    /**
     * Transform the provided margin and adds extra margin based on different InApp position
     *
     * @param margin
     * @param position
     * @return transformed margin
     */
    @Throws(CouldNotCreateViewException::class)
    fun transformMarginForInAppPosition(margin: Margin, position: InAppPosition): Spacing {
        // Converts the configured margin against the device dimensions into the pixel margin used
        // below.
        val marginInPx =
            transformMargin(widgetBuilderMeta.viewCreationMeta.deviceDimensions, margin)

        Logger.log(widgetBuilderMeta.sdkInstance.logger) {
            "$tag transformMarginForInAppPosition() : Position: $position"
        }

        Logger.log(widgetBuilderMeta.sdkInstance.logger) {
            "$tag transformMarginForInAppPosition() : " +
                    "widgetBuilderMeta.viewCreationMeta: ${widgetBuilderMeta.viewCreationMeta}"
        }

        val statusBarSize =
            if (SystemBarInsetsHelper.isStatusBarVisible()) {
                widgetBuilderMeta.viewCreationMeta.statusBarHeight
            } else {
                0
            }

        // The navigation bar height counts only when the bar is visible; otherwise it is 0.
        val navigationBarSize =
            if (SystemBarInsetsHelper.isNavigationBarVisible()) {
                widgetBuilderMeta.viewCreationMeta.navigationBarHeight
            } else {
                0
            }

        // Spacing takes left, right, top and bottom in that order. Example: a bottom margin of 16
        // px at BOTTOM_RIGHT with a visible 48 px navigation bar gives a bottom of 64, with the
        // other sides unchanged.
        return when (position) {
            InAppPosition.TOP -> {
                // Add status bar height to the margin.
                Spacing(marginInPx.left, marginInPx.right, marginInPx.top + statusBarSize, marginInPx.bottom)
            }
            InAppPosition.BOTTOM, InAppPosition.BOTTOM_LEFT, InAppPosition.BOTTOM_RIGHT -> {
                // Add navigation bar size to margin.
                Spacing(marginInPx.left, marginInPx.right, marginInPx.top, marginInPx.bottom + navigationBarSize)
            }
            else -> throw CouldNotCreateViewException("Unsupported InApp position: $position")
        }
    }
}
