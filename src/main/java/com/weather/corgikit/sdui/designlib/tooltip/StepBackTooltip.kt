/*
 * Moves the tooltip sequence back one step by making only the entry before the current step
 * visible, then decrementing the shared step counter.
 */
package com.weather.corgikit.sdui.designlib.tooltip

import com.weather.corgikit.sdui.utils.TooltipUtil

/**
 * utility function to move back between tooltips
 */
internal suspend fun stepBackTooltip() {
    TooltipUtil.tooltipInfoList =
        TooltipUtil.tooltipInfoList?.mapIndexed { tooltipIndex, tooltip ->
            if (tooltipIndex == TooltipUtil.currentStep - 1) {
                tooltip.copy(isVisible = true)
            } else {
                tooltip.copy(isVisible = false)
            }
        }
    // This runs after the map, so the visibility check above uses the step value from before the
    // move.
    TooltipUtil.currentStep =
        TooltipUtil.currentStep - 1
}
