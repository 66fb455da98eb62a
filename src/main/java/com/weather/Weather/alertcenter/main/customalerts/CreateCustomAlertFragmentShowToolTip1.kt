/*
 * Handles tooltip lifecycle events for the alert form's info icons. When the tooltip closes, it
 * sends a focus accessibility event to one of two icons, chosen by the flag given at construction.
 * Failure, hidden and shown events are ignored.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.view.accessibility.AccessibilityEvent
import it.sephiroth.android.library.tooltip.Tooltip

class CreateCustomAlertFragmentShowToolTip1(
    private val isDeliveryTimeInfo: Boolean,
    private val fragment: CreateCustomAlertFragment
) : Tooltip.Callback {
    /**
     * Runs whether the user closed the tooltip or it timed out, because neither byUser nor
     * fromTimeout is checked.
     */
    override fun onTooltipClose(tooltipView: Tooltip.TooltipView?, byUser: Boolean, fromTimeout: Boolean) {
        // Return accessibility focus to the info icon that opened the tooltip.
        if (isDeliveryTimeInfo) {
            fragment.binding.alertDeliveryTimeInfoIcon.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        } else {
            fragment.binding.alertEventStartDateInfoIcon.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun onTooltipFailed(tooltipView: Tooltip.TooltipView?) {}
    override fun onTooltipHidden(tooltipView: Tooltip.TooltipView?) {}
    override fun onTooltipShown(tooltipView: Tooltip.TooltipView?) {}
}
