package com.weather.Weather.tropical

import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * The storm track map image of the hurricane card, drawn by Mapbox. Map rendering is not in the
 * tree (Mapbox is a stand-in that draws nothing), so this fetcher renders no image: the view keeps
 * the image it shows (the card's placeholder) and the request is logged.
 */
class MapboxStormTrackImageFetcher(
    private val picasso: Picasso,
    private val context: Context
) : StormTrackImageFetcher {

    override fun fetch(
        imageView: ImageView,
        parameters: StormTrackImageFetcher.ImageRequestParameters,
        stormData: StormData
    ) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_HURRICANE_VIEW,
            "No map renderer: storm track of %s (%sx%s) not drawn", stormData.stormId,
            parameters.dimension.width, parameters.dimension.height)
    }

    private companion object {
        const val TAG = "MapboxStormTrackImageFetcher"
    }
}
