/*
 * Builds the list of snapshot cards for the pager from the snapshot.snapshot Airlock feature and
 * the current forecast data. getSnapList keeps child features whose configuration has a snap
 * title, then picks an image by card id. For the precip and national video cards, helpers also
 * replace the title. Only entries with both an image and a non-empty title are emitted, so unknown
 * ids, untriggered precipitation and zero videos all drop out.
 */
package com.weather.Weather.daybreak.cards.snapshot

import android.content.Context
import android.graphics.drawable.Drawable
import com.weather.Weather.R
import com.weather.Weather.snapshot.SnapshotFeatureChildren
import com.weather.Weather.snapshot.Util.getCardId
import com.weather.Weather.snapshot.Util.getSnapTitle
import com.weather.Weather.snapshot.Util.getSnapPrecipType
import com.weather.Weather.snapshot.Util.isPrecipCardTriggered
import com.weather.airlock.sdk.AirlockManager
import com.weather.dal2.weatherdata.DailyForecast
import com.weather.dal2.weatherdata.HourlyForecast
import com.weather.dal2.weatherdata.PrecipitationType
import javax.inject.Inject

class SnapCardGenerator @Inject constructor(private val context: Context) {

    fun getSnapList(snapshotFeedDataBundle: SnapshotFeedDataBundle, videoSize: Int): List<SnapItemData> {
        // When the feature is off, children is null and an empty list is returned.
        val children = AirlockManager.getInstance().getFeature("snapshot.snapshot")
                .takeIf { it.isOn }
                ?.let { SnapshotFeatureChildren(it.children) }
        val titleAndImageList = mutableListOf<SnapItemData>()
        // only features with a configuration that has a snap title
        children?.data?.filter{ it.configuration?.let { config -> !config.getSnapTitle().isNullOrEmpty() } == true }
                ?.mapNotNull {it.configuration}
                ?.forEach {
                    var title = it.getSnapTitle()
                    val cardId = it.getCardId()
                    val image: Drawable? = when (cardId) {
                        "moon_phase" -> context.getDrawable(R.drawable.ic_twc_snap_moon_phase)
                        "tomorrow" -> getTomorrowBackground(snapshotFeedDataBundle.dailyForecast)
                        "precip" -> getPrecipData(snapshotFeedDataBundle.hourlyForecast, children).also { title = it.second }.first
                        "national_video" -> context.getDrawable(R.drawable.ic_twc_video_snap).also { title = getVideoTitle(videoSize) }
                        else -> null
                    }
                    if (image != null && !title.isNullOrEmpty()) titleAndImageList += SnapItemData(title, image, cardId)
                }
        return titleAndImageList
    }

    private fun getPrecipData(forecastData: HourlyForecast?, snapshotFeatureChildren: SnapshotFeatureChildren)
            : Pair<Drawable?, String>{
        var background: Drawable? = null
        var title = ""
        if (snapshotFeatureChildren.isPrecipCardTriggered(forecastData)) {
            when (getSnapPrecipType(forecastData)) {
                PrecipitationType.SNOW -> {
                    background = context.getDrawable(R.drawable.ic_twc_snap_snow_ahead)
                    title = context.getString(R.string.snapview_precip_snow)
                }
                PrecipitationType.RAIN -> {
                    background = context.getDrawable(R.drawable.ic_twc_snap_rain_ahead)
                    title = context.getString(R.string.snapview_precip_rain)
                }
                // Mixed precipitation reuses the rain artwork but keeps its own title.
                PrecipitationType.MIX -> {
                    background = context.getDrawable(R.drawable.ic_twc_snap_rain_ahead)
                    title = context.getString(R.string.snapview_precip_wintry_mix)
                }
                else -> {
                    background = null
                    title = ""
                }
            }
        }
        return Pair(background, title)
    }

    private fun getTomorrowBackground(dailyForecast: DailyForecast?): Drawable? {
        // Resolves the drawable resource id that TomorrowSnap selects for the forecast.
        return context.getDrawable(TomorrowSnap().getBackground(dailyForecast))
    }

    private fun getVideoTitle(videoSize: Int): String {
        return if (videoSize > 0) {
            // videoSize is both the plural quantity and the format argument; e.g. 3 picks the
            // "other" form and inserts 3.
            context.resources.getQuantityString(R.plurals.video_snap, videoSize, videoSize)
        } else {
            ""
        }
    }
}
