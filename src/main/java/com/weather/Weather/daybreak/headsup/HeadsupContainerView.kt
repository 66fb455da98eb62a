/*
 * Container view that inflates its layout into itself from every constructor and reports its size
 * once. During construction it checks that the insights wrapper and ad background children exist.
 * It also registers a one-shot global layout listener. After the first layout pass, that listener
 * sends the measured width and height, with reason 0, to each WidthAndHeightUpdateListener in the
 * set. Size changes after that first pass are not reported.
 */
package com.weather.Weather.daybreak.headsup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import com.weather.Weather.R
import com.weather.Weather.daybreak.interfaces.DimensionsUpdateView
import com.weather.Weather.daybreak.interfaces.WidthAndHeightUpdateListener
import com.weather.util.TwcPreconditions
import com.weather.util.ui.Dimension

import java.util.LinkedHashSet

class HeadsupContainerView : RelativeLayout, DimensionsUpdateView {

    private lateinit var rootLayout: RelativeLayout
    /**
     * LinkedHashSet ignores duplicate listeners and notifies them in the order they were added.
     */
    private val updateListeners: MutableSet<WidthAndHeightUpdateListener> = LinkedHashSet()

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a parent given and attachToRoot true, inflate returns that parent, so rootLayout is
        // this view itself and its measured size is this container's.
        rootLayout = inflater.inflate(R.layout.homescreen_headsup_view, this, true) as RelativeLayout

        TwcPreconditions.checkNotNull(rootLayout)
        val insightsListWrapper: RelativeLayout = TwcPreconditions.checkNotNull(rootLayout.findViewById<RelativeLayout>(R.id.insights_list_wrapper))
        val adBackgroundContainer: RelativeLayout = TwcPreconditions.checkNotNull(rootLayout.findViewById<RelativeLayout>(R.id.ad_background_container))
        listenForLayoutEvent()
    }

    private fun listenForLayoutEvent() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed before notifying so later layout passes do not report the size again.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                alertAllListeners(0,
                    Dimension(rootLayout.measuredWidth, rootLayout.measuredHeight))
            }
        })
    }

    private fun alertAllListeners(reason: Int, newDimens: Dimension) {
        // Adding or removing listeners from inside a callback would make this iterator throw
        // ConcurrentModificationException.
        for (listener in updateListeners) {
            listener.onViewWidthAndHeightUpdate(reason, newDimens)
        }
    }

    companion object
}
