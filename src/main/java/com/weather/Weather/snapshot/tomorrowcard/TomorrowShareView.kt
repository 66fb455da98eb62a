/*
 * Fills a shareable tomorrow card from a TomorrowModel. It sets the location title, the configured
 * card title, the background, the forecast and high-temperature text, the divider visibility, and
 * the sky icon on the conditions images. Each value goes into a view found by id under rootView,
 * so the layout there must contain every id used.
 */
package com.weather.Weather.snapshot.tomorrowcard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.weather.Weather.R
import com.weather.Weather.snapshot.ShareView

class TomorrowShareView(context: Context, rootView: ViewGroup, private val tomorrowCardConfig: TomorrowCardConfig) : ShareView<TomorrowModel>(context, rootView) {

    override fun fillViews(data: TomorrowModel) {
        val titleTextView = rootView.findViewById<TextView>(R.id.snapshot_share_card_location)
        titleTextView.text = data.getCardTitle(context)
        
        val cardTitleTextView = rootView.findViewById<TextView>(R.id.snapshot_share_tomorrow_title)
        // The card heading comes from the config passed at construction, not from the model.
        cardTitleTextView.text = tomorrowCardConfig.title
        
        val backgroundView = rootView.findViewById<FrameLayout>(R.id.snapshot_share_tomorrow_background)
        backgroundView.background = data.getBackground(context)

        val forecastTextView = rootView.findViewById<TextView>(R.id.snapshot_share_tomorrow_forecast)
        forecastTextView.text = data.getForecastText(context)

        val temperatureTextView = rootView.findViewById<TextView>(R.id.snapshot_share_tomorrow_high_temperature)
        temperatureTextView.text = data.getTemperatureText(context)

        val dividerView = rootView.findViewById<View>(R.id.snapshot_share_tomorrow_divider)
        // dividerVisibility is applied unchanged as a View visibility constant.
        dividerView.visibility = data.dividerVisibility

        val conditionsView = rootView.findViewById<RelativeLayout>(R.id.snapshot_conditions_container)
        // Only direct AppCompatImageView children of the container get the sky icon as background.
        // Nested or other image views are left as they are.
        setBackgroundResource(getImageViewChildren(conditionsView), data.skyIon)
    }
}
