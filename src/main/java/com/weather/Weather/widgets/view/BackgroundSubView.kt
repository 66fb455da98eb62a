/*
 * Declares how a widget's background drawable is swapped: it can be written to a RemoteViews, to a
 * live view tree, or to both, because either argument may be null.
 */
package com.weather.Weather.widgets.view

import android.view.ViewGroup
import android.widget.RemoteViews
import androidx.annotation.DrawableRes

interface BackgroundSubView: SubView {
    /**
     * Update the widget's background image.
     *
     * @param view The widget's root view
     * @param remoteViews A valid RemoteViews or null if view is included in the re-measure.
     * @param imageId The resource ID for the new image.
     */
    fun updateBackground(view: ViewGroup?, remoteViews: RemoteViews?, @DrawableRes imageId: Int)
}
