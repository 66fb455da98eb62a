/*
 * Binds a TomorrowModel to a share card layout. Views are looked up once from rootView at
 * construction. fillViews then copies the model's title, background, forecast text, high
 * temperature, divider visibility and sky icon onto them. The headline is taken from the card
 * config instead of the model.
 */
package com.weather.Weather.snapshot

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.weather.Weather.R
import com.weather.Weather.snapshot.data.TomorrowModel

class TomorrowShareView(context: Context, rootView: ViewGroup, private val tomorrowCardConfig: TomorrowCardConfig) : ShareView<TomorrowModel>(context, rootView) {

    private val title: TextView = rootView.findViewById(R.id.snapshot_card_title)
    private val headLine: TextView = rootView.findViewById(R.id.tomorrow_headline)
    private val background: View = rootView.findViewById(R.id.tomorrow_background)
    private val divider: View = rootView.findViewById(R.id.tomorrow_divider)
    private val tomorrowForecast: TextView = rootView.findViewById(R.id.tomorrow_forecast)
    private val tomorrowHigh: TextView = rootView.findViewById(R.id.tomorrow_high)
    /**
     * Collects only the icon layout's direct AppCompatImageView children, not nested ones; each
     * one later gets the same sky drawable.
     */
    private val icons = (rootView.findViewById<ViewGroup>(R.id.tomorrow_icon_layout)).getImageViewChildren()

    override fun fillViews(data: TomorrowModel) {
        title.text = data.getCardTitle(context)
        // The headline comes from the configuration, so it stays the same whatever model is passed
        // in.
        headLine.text = tomorrowCardConfig.title
        background.background = data.getBackground(context)
        tomorrowForecast.text = data.getForecastText(context)
        tomorrowHigh.text = data.getTemperatureText(context)
        divider.visibility = data.getDividerVisibility()
        icons.setBackgroundResource(data.skyIon)
    }

}
