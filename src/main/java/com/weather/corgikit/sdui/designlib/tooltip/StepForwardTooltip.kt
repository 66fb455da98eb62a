/*
 * Moves the tooltip sequence forward one step by making only the entry after the current step
 * visible, then incrementing the shared step counter.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import com.weather.corgikit.sdui.utils.TooltipUtil

/**
 * utility function to move forward between tooltips
 */
internal suspend fun stepForwardTooltip() {
    TooltipUtil.tooltipInfoList =
        TooltipUtil.tooltipInfoList?.mapIndexed { tooltipIndex, tooltip ->
            if (tooltipIndex == TooltipUtil.currentStep + 1) {
                tooltip.copy(isVisible = true)
            } else {
                tooltip.copy(isVisible = false)
            }
        }
    // This runs after the map, so the visibility check above compares indices against the step
    // value from before the move.
    TooltipUtil.currentStep =
        TooltipUtil.currentStep + 1
}
