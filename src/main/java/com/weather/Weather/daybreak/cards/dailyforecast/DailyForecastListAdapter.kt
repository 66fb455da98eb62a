/*
 * Shows the daily forecast rows in a RecyclerView, inflating one row layout per forecast. Callers
 * fill dailyForecastData and choose currentTextColorPalette. Each bind reads both, looking up the
 * palette in the colors map to tint the text fields. Setting either one does not rebind rows by
 * itself, so the change only shows on rows bound afterwards.
 */
package com.weather.Weather.daybreak.cards.dailyforecast

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.weather.Weather.R

class DailyForecastListAdapter constructor(
    private val colors: Map<DailyForecastTextColorPalette, FieldColors>
) : RecyclerView.Adapter<DailyForecastListAdapter.ViewHolder>() {

    val dailyForecastData: MutableList<DailyForecastCardViewState.Forecast> = mutableListOf()
    var currentTextColorPalette: DailyForecastTextColorPalette = DailyForecastTextColorPalette.DARK

    override fun getItemCount(): Int {
        return dailyForecastData.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val forecast = dailyForecastData[position]
        val context = viewHolder.rootView.context

        viewHolder.dateText.text = forecast.dateTitle
        viewHolder.skyCodeImage.setImageResource(forecast.weatherIcon)
        viewHolder.highTemperatureText.text = forecast.highTemperature
        viewHolder.lowTemperatureText.text = forecast.lowTemperature
        viewHolder.precipText.text = forecast.precipChance
        // Captures this bind's position and context and passes them to the row's callback on tap.
        viewHolder.rootView.setOnClickListener { forecast.onClickCallback.invoke(context, position) }

        // If the palette has no entry in colors, the text colors are left unchanged, so a recycled
        // view keeps the colors from its previous bind.
        colors[currentTextColorPalette]?.let {
            viewHolder.dateText.setTextColor(ContextCompat.getColor(context, it.dateColor))
            viewHolder.highTemperatureText.setTextColor(ContextCompat.getColor(context, it.highColor))
            viewHolder.lowTemperatureText.setTextColor(ContextCompat.getColor(context, it.lowColor))
            viewHolder.precipText.setTextColor(ContextCompat.getColor(context, it.precipColor))
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parentView: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater.from(parentView.context)
            .inflate(R.layout.card_daily_forecast_list_adapter, parentView, false)
            .let(::ViewHolder)
    }

    /**
     * Looks up each child view once when the holder is created, so binds don't repeat
     * findViewById.
     */
    class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val dateText: TextView =
            rootView.findViewById(R.id.daily_forecast_adapter_date)
        val skyCodeImage: ImageView =
            rootView.findViewById(R.id.daily_forecast_adapter_skycode_icon)
        val highTemperatureText: TextView =
            rootView.findViewById(R.id.daily_forecast_adapter_high_temperature)
        val lowTemperatureText: TextView =
            rootView.findViewById(R.id.daily_forecast_adapter_low_temperature)
        val precipText: TextView =
            rootView.findViewById(R.id.daily_forecast_adapter_precip)
    }

    /**
     * Color resource ids that are resolved against the row's context on each bind.
     */
    data class FieldColors(
        @ColorRes val dateColor: Int,
        @ColorRes val highColor: Int,
        @ColorRes val lowColor: Int,
        @ColorRes val precipColor: Int
    )
}
