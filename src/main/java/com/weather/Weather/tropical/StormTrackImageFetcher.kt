package com.weather.Weather.tropical

import android.widget.ImageView
import com.weather.util.ui.Dimension

/**
 * Fetches the map image of a storm's track into an image view. The image is requested at a
 * reduced size (the view's size divided by [ImageRequestParameters.scale]) and scaled up to fill
 * the view.
 */
interface StormTrackImageFetcher {

    class ImageRequestParameters(val dimension: Dimension, val scale: Int)

    fun fetch(imageView: ImageView, parameters: ImageRequestParameters, stormData: StormData)
}
