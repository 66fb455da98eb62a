/*
 * Builds anchored home-screen tooltips with one fixed style and close policy, and passes their
 * shown and closed events to an optional listener. create fills a Tooltip.Builder and hands it to
 * Tooltip.make. DefaultTooltipCallback gives empty bodies for all four library callbacks, so
 * create's anonymous callback overrides only the two events that InteractionListener exposes;
 * failed and hidden events are ignored.
 */
package com.weather.android.daybreak.homescreen

import android.content.Context
import android.view.View
import it.sephiroth.android.library.tooltip.Tooltip

object TooltipHelper {

    fun create(
        context: Context,
        view: View,
        text: String,
        tooltipGravity: Tooltip.Gravity,
        listener: InteractionListener? = null,
        showArrrow: Boolean = false,
        overlay: Boolean = true,
        floatingAnimation: Tooltip.AnimationBuilder? = null,
        maxWidth: Int = 500
    ): Tooltip.TooltipView {
        // Every tooltip gets the same builder id 101, close policy and custom style, so callers
        // vary only the anchor, gravity, text, overlay, arrow, floating animation and width; the
        // view is returned so the caller can keep a reference to it.
        val tooltip = Tooltip.make(context, Tooltip.Builder(101)
                .anchor(view, tooltipGravity)
                .closePolicy(Tooltip.ClosePolicy.TOUCH_INSIDE_CONSUME, 10000)
                .showDelay(0)
                .withOverlay(overlay)
                .text(text)
                .withStyleId(R.style.TooltipLayoutCustomStyle)
                .withCallback(object : DefaultTooltipCallback() {

                    override fun onTooltipClose(tooltipView: Tooltip.TooltipView, fromUser: Boolean, containsTouch: Boolean) {
                        listener?.onTooltipClose(tooltipView)
                    }

                    override fun onTooltipShown(tooltipView: Tooltip.TooltipView) {
                        listener?.onTooltipShown(tooltipView)
                    }
                })
                .floatingAnimation(floatingAnimation)
                .maxWidth(maxWidth)
                .withArrow(showArrrow)
                .build())
        return tooltip
    }

    interface InteractionListener {
        fun onTooltipShown(tooltipView: Tooltip.TooltipView)
        fun onTooltipClose(tooltipView: Tooltip.TooltipView)
    }

    open class DefaultTooltipCallback : Tooltip.Callback {
        override fun onTooltipClose(tooltipView: Tooltip.TooltipView, fromUser: Boolean, containsTouch: Boolean) {}
        override fun onTooltipFailed(tooltipView: Tooltip.TooltipView?) {}
        override fun onTooltipShown(tooltipView: Tooltip.TooltipView) {}
        override fun onTooltipHidden(tooltipView: Tooltip.TooltipView?) {}
    }
}
