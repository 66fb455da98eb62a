package com.weather.Weather.daybreak.cards.watsonmoments.base

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import com.weather.Weather.util.ScreenUtils

import org.json.JSONException

/**
 * A feed card that owns one View and follows a Lifecycle. Its type value doubles as the
 * RecyclerView view type.
 */
interface WatsonDetailsIndexableView : LifecycleObserver {
    @Throws(JSONException::class)
    fun attach(lifecycle: Lifecycle)

    fun detach(lifecycle: Lifecycle)

    fun onScreenSettle(context: Context) {}

    val type: ItemType

    val view: View

    /**
     * Checks that the child view is currently visible in the screen region
     *
     * @param view The view that should be evaluated
     * @return boolean If the view is visible
     */
    fun isVisible(view: View?, context: Context): Boolean {
        // Returns false for a null view, a view that is not shown, or one whose visible rect does
        // not overlap the screen.
        var result = false
        if (view != null) {
            if (view.isShown) {
                val bounds = Rect()
                view.getGlobalVisibleRect(bounds)

                val screenRectangle = Rect(0, 0, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context))
                // intersect also shrinks bounds to the overlap. Only the returned boolean is used.
                val canSeeEdges = bounds.intersect(screenRectangle)
                result = canSeeEdges
            }
        }
        return result
    }
}
