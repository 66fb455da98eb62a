package com.weather.Weather.daybreak.cards.hurricane

import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.weather.Weather.R
import com.weather.Weather.tropical.MapboxStormTrackImageFetcher
import com.weather.Weather.tropical.StormData
import com.weather.Weather.tropical.StormTrackImageFetcher
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.ui.Dimension
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles the image fetching, processing, and set on the imageview for a storm track
 */
@Singleton
class HurricaneImageProvider @Inject constructor(private val context: Context) {

    val noActivityImage = R.drawable.hurricane_central_no_activity
    private val imageFetcher: StormTrackImageFetcher
    private val imageScale: Int

    init {
        // Load the scale factor used to target the images we will fetch (see [StormTrackImageFetcher] for details)
        imageScale = context.resources.getInteger(R.integer.storm_track_map_scale)
        // The application context keeps this singleton's fetcher from holding a shorter-lived
        // context.
        imageFetcher = MapboxStormTrackImageFetcher(Picasso.get(), context.applicationContext)
    }

    /**
     * A view that has not been laid out yet reports 0 for width and height.
     */
    private fun isDimensionsValid(imageView: ImageView) = imageView.width > 0 && imageView.height > 0

    /**
     * Request the storm track image based on the ImageRequestParameters and position the image
     * onscreen at the [hurricaneView]
     */
    fun requestHurricaneImage(hurricaneView: ImageView, stormData: StormData) {
        // The request is dropped, not retried; the caller must ask again once the view has a size.
        if (!isDimensionsValid(hurricaneView)) {
            LogUtil.w(LOG_TAG, LoggingMetaTags.TWC_HURRICANE_VIEW,
                "Request could not be made: the destination view does not have a valid width/height. " +
                    "hurricaneDisplayView='$hurricaneView")
        } else {
            // Call the fetch function of [imageFetcher]
            val scaledDimension = Dimension(hurricaneView.width / imageScale,
                hurricaneView.height / imageScale)
            // The scale is passed along with the reduced size so the fetcher can still fill the
            // full view.
            val params = StormTrackImageFetcher.ImageRequestParameters(scaledDimension, imageScale)
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_HURRICANE_VIEW,
                "Fetching map image: ${scaledDimension.width}x${scaledDimension.height}")
            imageFetcher.fetch(hurricaneView, params, stormData)
        }
    }

    companion object {
        private const val LOG_TAG = "HurricaneImageProvider"
    }
}
