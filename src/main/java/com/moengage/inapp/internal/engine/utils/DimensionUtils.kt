/*
 * Converts the percentage values in in-app style models into whole pixel sizes measured against a
 * reference dimension. transformViewDimension does every conversion; the other functions apply it
 * to widths, heights, margins and padding. Horizontal values are measured against the reference
 * width and vertical values against the reference height. Full-screen size and border exclusions
 * are then found by subtracting from or adding to these results.
 */
package com.moengage.inapp.internal.engine.utils

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.InAppContainer
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.Padding
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.InAppStyle

internal fun transformViewDimension(
    dimension: Double,
    containerReference: Int,
): Int {
    // The percentage is applied to the reference and truncated toward zero, e.g. 33.3 of 1000
    // gives 333.0 and then 333.
    return (dimension * containerReference / 100).toInt()
}

internal fun getFullScreenViewDimension(
    viewCreationMeta: ViewCreationMeta,
    primaryContainerStyle: InAppStyle,
): ViewDimension {
    val spacing = transformMargin(
        viewDimension = viewCreationMeta.deviceDimensions,
        margin = primaryContainerStyle.margin
    )

    return ViewDimension(
        width = viewCreationMeta.deviceDimensions.width - spacing.left - spacing.right,
        height = viewCreationMeta.deviceDimensions.height - spacing.top - spacing.bottom - viewCreationMeta.statusBarHeight,
    )
}

internal fun getStyleDimensionsToExclude(
    container: InAppContainer,
    containerToExclude: ViewDimension,
    densityScale: Float,
): ViewDimension {
    // The cast throws if the container's style is not a ContainerStyle.
    val style = container.style as ContainerStyle
    // A border is counted only when both a background and a border are set; its width is scaled by
    // density into pixels.
    val borderDimension = if (style.background == null || style.border == null) {
        0
    } else {
        (style.border.width * densityScale).toInt()
    }
    // Doubled because the border sits on both opposite edges, e.g. width 2 at density 3 gives 6
    // per edge and 12 in total, before containerToExclude is added.
    val cardBorderExclude = borderDimension * 2
    val totalExclusion = ViewDimension(cardBorderExclude, cardBorderExclude)
    totalExclusion.width += containerToExclude.width
    totalExclusion.height += containerToExclude.height
    return totalExclusion
}

internal fun getViewDimensionsFromPercentage(
    viewDimension: ViewDimension,
    style: InAppStyle,
): ViewDimension {
    return ViewDimension(
        width = transformViewDimension(style.width, viewDimension.width),
        height = if (style.height == WRAP_CONTENT.toDouble()) {
            WRAP_CONTENT
        } else {
            transformViewDimension(style.height, viewDimension.height)
        }
    )
}

internal fun transformMargin(viewDimension: ViewDimension, margin: Margin): Spacing {
    // Zero percentages skip the conversion. Left and right are taken from the width and top and
    // bottom from the height, as in transformPadding.
    val left = if (margin.left == 0.0) 0 else transformViewDimension(margin.left, viewDimension.width)
    val right = if (margin.right == 0.0) 0 else transformViewDimension(margin.right, viewDimension.width)
    val top = if (margin.top == 0.0) 0 else transformViewDimension(margin.top, viewDimension.height)
    val bottom = if (margin.bottom == 0.0) 0 else transformViewDimension(margin.bottom, viewDimension.height)
    return Spacing(left = left, right = right, top = top, bottom = bottom)
}

internal fun transformPadding(padding: Padding, viewDimension: ViewDimension): Spacing {
    val left = if (padding.left == 0.0) 0 else transformViewDimension(padding.left, viewDimension.width)
    val right = if (padding.right == 0.0) 0 else transformViewDimension(padding.right, viewDimension.width)
    val top = if (padding.top == 0.0) 0 else transformViewDimension(padding.top, viewDimension.height)
    val bottom = if (padding.bottom == 0.0) 0 else transformViewDimension(padding.bottom, viewDimension.height)
    return Spacing(left = left, right = right, top = top, bottom = bottom)
}
