/*
 * Fills the shareable version of the precipitation card from a PrecipModel. All view lookups run
 * once, in the property initializers at construction, so rootView must already contain every id
 * used. fillViews sets the title, the location title, the background, the forecast and an optional
 * image, then rebuilds two hourly rows. createHourlyItems follows the same steps as the card's row
 * builder, but with the share layout ids.
 */
package com.weather.Weather.snapshot

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.weather.Weather.R
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.Weather.snapshot.data.PrecipHourItem
import com.weather.Weather.snapshot.data.PrecipModel

import java.util.ArrayList

class PrecipShareView(context: Context, rootView: ViewGroup, private val precipCardConfig: PrecipCardConfig): ShareView<PrecipModel>(context, rootView) {
    private val cardTitle: TextView = rootView.findViewById(R.id.snapshot_share_card_location)
    private val title: TextView = rootView.findViewById(R.id.snapshot_share_precip_title)
    private val background = rootView.findViewById<View>(R.id.snapshot_share_precip_background)
    private val precipImage = rootView.findViewById<ImageView>(R.id.snapshot_share_precip_background_image)
    private val precipForecast = rootView.findViewById<TextView>(R.id.snapshot_share_precip_forecast)
    private val precipHourlyContainer = rootView.findViewById<LinearLayout>(R.id.snapshot_share_precip_hourly_container)

    /**
     * The title comes from the config and cardTitle from the model. When the model has no
     * precipitation image, the previous image stays.
     */
    override fun fillViews(data: PrecipModel) {
        title.text = precipCardConfig.title
        cardTitle.text = data.getCardTitle(context)
        background.background = data.getBackground(context)
        precipForecast.text = data.getPrecipitationText()

        if(data.getPrecipImage(context) != null) {
            precipImage.setImageDrawable(data.getPrecipImage(context))
        }
        // Only two hourly entries are requested, against five on the card.
        createHourlyItems(data.getPrecipHourItems(context, 2))
    }

    private fun createHourlyItems(hourlyItems : ArrayList<PrecipHourItem>) {
        // Removing old rows first keeps repeated fillViews calls from stacking rows.
        precipHourlyContainer.removeAllViews()

        for(i in 0 until hourlyItems.size) {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            // rootView supplies layout params only. The row is attached to the hourly container
            // below.
            val view: View = inflater.inflate(R.layout.snapshot_share_precip_hourly, rootView, false)

            val hourlyImage: ImageView = view.findViewById(R.id.snapshot_share_precip_circle)
            val hourlyText: TextView = view.findViewById(R.id.snapshot_share_precip_time)
            val hourlyDesc: TextView = view.findViewById(R.id.snapshot_share_precip_description)
            val precipImage = view.findViewById<ImageView>(R.id.snapshot_share_precip_image)

            // Index 0 always shows nowLabel, and later rows show their own time.
            hourlyText.text = if (i == 0) precipCardConfig.nowLabel else hourlyItems[i].time
            hourlyDesc.text = hourlyItems[i].phrase
            hourlyImage.setImageDrawable(hourlyItems[i].drawable)
            val animationIds = SnapshotUtils.getTodayAnimationSkyIconById(hourlyItems[i].iconCode)
            // The id at index 1 of the animation ids picks the drawable. With no ids, the static
            // sky icon for the code is used.
            animationIds?.let {
                precipImage.setImageDrawable(context.getDrawable(it[1]))
            } ?: precipImage.setImageDrawable(context.getDrawable(SnapshotUtils.getSkyIconById(hourlyItems[i].iconCode)))
            precipHourlyContainer.addView(view)
        }

    }
}
