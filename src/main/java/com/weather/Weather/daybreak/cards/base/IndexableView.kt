/*
 * Contract for feed items: a name, an ItemType, a root view, and a background media state. It also
 * supplies default behaviour for logging a viewed event, checking screen visibility and hiding the
 * ad view. detach is the only function without a default body, so every implementer must provide
 * it.
 */
package com.weather.Weather.daybreak.cards.base

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

import com.weather.Weather.R
import com.weather.Weather.airlock.AppRecorderWrapper
import com.weather.Weather.util.ScreenUtils
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.util.metric.bar.EventBuilders

interface IndexableView : LifecycleObserver {
    val name: String?
    val type: ItemType
    val view: View

    var backgroundMediaState: BackgroundMediaState

    /**
     * Records a module-viewed event tagged with name, which may be null.
     */
    fun onScreenSettle(context: Context) {
        // The event is logged under name.
        context.let {
            AppRecorderWrapper.capture(it,
                    EventBuilders.EventModuleViewedBuilder()
                            .setDataName(name)
                            .build()
            )
        }
    }

    /**
     * Returns true only if the view is shown and its global visible rect overlaps the screen rect
     * (0, 0, width, height). For example, a view lying entirely above the screen top does not
     * overlap and yields false.
     */
    fun isVisible(view: View?, context: Context): Boolean {
        if (view == null || !view.isShown) return false

        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect.intersect(
                Rect(
                        0,
                        0,
                        ScreenUtils.getScreenWidth(context),
                        ScreenUtils.getScreenHeight(context)
                )
        )
    }

    fun onOneThirdViewVisible() {}

    fun onCardInFirstThreePositions() {}

    fun attach(lifecycle: Lifecycle) {}

    fun detach(lifecycle: Lifecycle)

    fun hideAdView() {
        // Does nothing when the view has no adView child.
        view.findViewById<View>(R.id.adView)?.visibility = View.GONE
    }
}
