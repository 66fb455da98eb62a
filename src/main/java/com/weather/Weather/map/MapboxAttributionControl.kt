package com.weather.Weather.map

import android.view.View
import android.widget.LinearLayout

/**
 * The Mapbox attribution row shown under a static map image (the map's credits); [show] makes it
 * visible.
 */
class MapboxAttributionControl(private val attributionLayout: LinearLayout) {

    fun show() {
        attributionLayout.visibility = View.VISIBLE
    }
}
