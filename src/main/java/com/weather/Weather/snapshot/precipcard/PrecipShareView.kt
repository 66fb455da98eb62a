/*
 * Fills the shareable precipitation card layout from a PrecipModel. fillViews sets the config
 * title, location line, background, forecast text and type image, then rebuilds the hourly strip.
 * The child views are looked up once, when the object is built, so rootView must already contain
 * these ids. Hourly rows are inflated fresh on each call after the container is cleared, so
 * repeated calls replace rows instead of piling them up.
 */
package com.weather.Weather.snapshot.precipcard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.weather.Weather.R
import com.weather.Weather.snapshot.ShareView
import com.weather.Weather.snapshot.Util.SnapshotUtils

class PrecipShareView(context: Context, rootView: ViewGroup, private val precipCardConfig: PrecipCardConfig) :
    ShareView<PrecipModel>(context, rootView) {
    private val cardTitle: TextView = rootView.findViewById(R.id.snapshot_share_card_location)
    private val title: TextView
            = rootView.findViewById(R.id.snapshot_share_precip_title)
    private val background: View
            = rootView.findViewById(R.id.snapshot_share_precip_background)
    private val precipImage: ImageView
            = rootView.findViewById(R.id.snapshot_share_precip_background_image)
    private val precipForecast: TextView
            = rootView.findViewById(R.id.snapshot_share_precip_forecast)
    private val precipHourlyContainer: LinearLayout
            = rootView.findViewById(R.id.snapshot_share_precip_hourly_container)

    override fun fillViews(data: PrecipModel){
        title.text = precipCardConfig.title
        cardTitle.text = data.getCardTitle(context)
        background.background = data.getBackground(context)
        precipForecast.text = data.getPrecipitationText()
        // The image is replaced only when the model yields a drawable; otherwise the one already
        // shown stays.
        if (null != data.getPrecipImage(context)) {
            precipImage
                    .setImageDrawable(data.getPrecipImage(context))
        }

        // Requests two hourly entries. With nowcast data the list is the nowcast entry plus up to
        // two hours, so up to three rows.
        createHourlyItems(data.getPrecipHourItems(context, 2))
    }
    private fun createHourlyItems(hourItems: ArrayList<PrecipHourItem>) {

        // Removes rows from any earlier fill before adding new ones.
        precipHourlyContainer.removeAllViews()
        // The first row always shows nowLabel in place of its time. That is the nowcast entry when
        // one exists, but otherwise it is the first hourly entry. Each row is inflated with
        // rootView only for layout params (attachToRoot false) and is added to the container at
        // the end of the loop.
        for (i in hourItems.indices) {
            val precipHourly = LayoutInflater.from(context)
                .inflate(R.layout.snapshot_share_precip_hourly, rootView,
                    false)
            (precipHourly.findViewById<View>(R.id.snapshot_share_precip_time) as TextView).text = if(i == 0) precipCardConfig.nowLabel else hourItems[i].time
            (precipHourly.findViewById<View>(R.id.snapshot_share_precip_description) as TextView).text = hourItems[i].phrase

            (precipHourly
                .findViewById<View>(R.id.snapshot_share_precip_circle) as AppCompatImageView).setImageDrawable(hourItems[i].drawable)
            // Uses element 1 of the animation icon array as a drawable resource when the icon code
            // has one, otherwise the static sky icon for that code.
            val todayAnimationSkyIcon = SnapshotUtils.getTodayAnimationSkyIconById(hourItems[i].iconCode)
            if (todayAnimationSkyIcon != null) {
                (precipHourly
                    .findViewById<View>(R.id.snapshot_share_precip_image) as AppCompatImageView).setImageDrawable(
                    context
                        .getDrawable(todayAnimationSkyIcon[1]))
            } else {
                (precipHourly
                    .findViewById<View>(R.id.snapshot_share_precip_image) as AppCompatImageView).setImageDrawable(
                    context
                        .getDrawable(SnapshotUtils.getSkyIconById(hourItems[i].iconCode)))
            }
            // The row is attached only after all its views are filled.
            precipHourlyContainer.addView(precipHourly)
        }
    }
}
