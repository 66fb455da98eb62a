/*
 * Builds a styled tooltip anchored to a view and passes its shown and close events on to an
 * optional listener. create fills a Tooltip.Builder and hands it to Tooltip.make. Its callback
 * subclasses DefaultTooltipCallback and overrides only the shown and close events, so hidden and
 * failed events are ignored. With a null listener, both forwarded events do nothing.
 */
package com.weather.Weather.daybreak.homescreen

import android.content.Context
import android.view.View

import com.weather.Weather.R

import it.sephiroth.android.library.tooltip.Tooltip

object TooltipHelper {

    fun create(context: Context,
               view: View,
               text: String,
               tooltipGravity: Tooltip.Gravity,
               listener: InteractionListener? = null,
               showArrrow: Boolean = false,
               overlay: Boolean = true,
               floatingAnimation: Tooltip.AnimationBuilder? = null,
               maxWidth: Int = 500): Tooltip.TooltipView {
        // Every call uses the same builder id, 101. The tooltip closes on a touch inside it, which
        // is consumed, or after the 10000L close timeout, and it is shown with no delay.
        return Tooltip.make(
                context,
                Tooltip.Builder(101)
                        .anchor(view, tooltipGravity)
                        .closePolicy(Tooltip.ClosePolicy.TOUCH_INSIDE_CONSUME, 10000L)
                        .showDelay(0L)
                        .withOverlay(overlay)
                        .text(text)
                        .withStyleId(R.style.OnBoardingTooltipTheme)
                        .withCallback(object : DefaultTooltipCallback() {
                            // The byUser and byTouch flags are dropped, so the listener learns
                            // only that the tooltip closed, not how.
                            override fun onTooltipClose(tooltipView: Tooltip.TooltipView, byUser: Boolean, byTouch: Boolean) {
                                listener?.onTooltipClose(tooltipView)
                            }

                            override fun onTooltipShown(tooltipView: Tooltip.TooltipView) {
                                listener?.onTooltipShown(tooltipView)
                            }
                        })
                        .floatingAnimation(floatingAnimation)
                        .maxWidth(maxWidth)
                        .withArrow(showArrrow)
                        .build()
        )
    }

    interface InteractionListener {
        fun onTooltipShown(tooltipView: Tooltip.TooltipView)
        fun onTooltipClose(tooltipView: Tooltip.TooltipView)
    }

    /**
     * All four methods are empty, so a subclass overrides just the events it cares about.
     */
    open class DefaultTooltipCallback: Tooltip.Callback {
        override fun onTooltipShown(tooltipView: Tooltip.TooltipView) {}
        override fun onTooltipHidden(tooltipView: Tooltip.TooltipView) {}
        override fun onTooltipFailed(tooltipView: Tooltip.TooltipView) {}
        override fun onTooltipClose(tooltipView: Tooltip.TooltipView, byUser: Boolean, byTouch: Boolean) {}
    }
}
