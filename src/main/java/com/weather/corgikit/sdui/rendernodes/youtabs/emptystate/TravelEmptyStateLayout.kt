package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate

/**
 * Top of content of [contentHeight] centered on [centerY], never above [minTop].
 * Falls back to [minTop] when the centered content would extend below [visibleBottom].
 */
internal fun travelEmptyStateContentTop(
    centerY: Float,
    contentHeight: Float,
    visibleBottom: Float,
    minTop: Float,
): Float =
    if (centerY + contentHeight / 2f > visibleBottom) {
        // With centerY 400, height 300 and visibleBottom 500, the bottom would be 550, so the
        // content starts at minTop.
        minTop
    } else {
        (centerY - contentHeight / 2f).coerceAtLeast(minTop)
    }
