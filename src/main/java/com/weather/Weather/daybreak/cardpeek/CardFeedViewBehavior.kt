package com.weather.Weather.daybreak.cardpeek

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Px
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * This behavior allows us to override default ScrollingViewBehavior
 */
internal open class CardFeedViewBehavior(context: Context, attrs: AttributeSet) : AppBarLayout.ScrollingViewBehavior(context, attrs) {

    companion object

    /**
     * False by default, so the default ScrollingViewBehavior rules apply until the scroll manager
     * switches blocking on.
     */
    private var shouldBlockUserEvents = false

    /**
     * Updates behaviors flag based on the passed [shouldBlock] signal.
     * [shouldBlock] - user events will be blocked when true and vice-versa
     * [staticTop] - currently unused.
     */
    open fun shouldBlockUserEvents(shouldBlock: Boolean, @Px staticTop: Int?) {
        shouldBlockUserEvents = shouldBlock
    }

    /**
     * Custom implementation for cardfeed view.
     *
     * Blocks all user interaction events below the current view while [shouldBlockUserEvents] is set,
     * otherwise falls back to the default behavior.
     */
    override fun blocksInteractionBelow(parent: CoordinatorLayout, child: View): Boolean {
        // When blocking is on, touches never reach views beneath the card feed, whatever the
        // superclass would decide.
        return if (shouldBlockUserEvents)
            true
        else
            super.blocksInteractionBelow(parent, child)
    }
}
