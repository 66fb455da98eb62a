/*
 * Binds a list of hourly forecast rows to inflated item views in a RecyclerView. The adapter owns
 * the list but lets outside code replace its rows through hourlyForecastData. Each bind looks up
 * the row's views by id and fills in the hour title, temperature, icon and precipitation chance.
 * It also sets a click callback and restyles the title according to the row's severity.
 */
package com.weather.Weather.daybreak.cards.hourlyforecast

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.weather.Weather.R

/**
 * Provides Hourly forecast data for the Hourly forecast card recycler view.
 */
class HourlyForecastListAdapter : RecyclerView.Adapter<HourlyForecastListAdapter.ViewHolder>() {

    /**
     * Nothing in this adapter calls a notify method, so whoever edits the list through
     * hourlyForecastData must also tell the adapter about the change.
     */
    private val forecasts = mutableListOf<HourlyForecastCardViewState.Forecast>()
    /**
     * Returns the backing list itself, so it reflects later changes to it (the card's view replaces
     * its rows through it).
     */
    val hourlyForecastData: MutableList<HourlyForecastCardViewState.Forecast>
        get() = forecasts

    override fun getItemCount() = forecasts.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val map = forecasts[position]
        val context = viewHolder.view.context

        viewHolder.view.findViewById<TextView>(R.id.hourly_forecast_adapter_date).text = map.hourTitle
        viewHolder.view.findViewById<TextView>(R.id.hourly_forecast_adapter_temperature).text =
                context.getString(R.string.number_and_degrees_symbol, map.temperature)
        viewHolder.view.findViewById<ImageView>(R.id.hourly_forecast_adapter_skycode_icon).setImageResource(map.conditionIcon)
        viewHolder.view.findViewById<TextView>(R.id.hourly_forecast_adapter_precip).text = map.precipChance
        // The position is captured at bind time and passed to the row's own callback with the
        // view's context.
        viewHolder.view.rootView.setOnClickListener {
            map.onClickCallback.invoke(context, position)
        }

        // Severity above 1 highlights the hour title
        if(map.severity > 1) {
            viewHolder.view.findViewById<TextView>(R.id.hourly_forecast_adapter_date).apply {
                setTextColor(ContextCompat.getColor(viewHolder.view.context, R.color.twcLifestyleRed))  //TODO: make style
                // Passing the current typeface keeps its font family and changes only the style to
                // bold.
                setTypeface(typeface, Typeface.BOLD)
            }
        } else {
            // Views are recycled, so this branch must restore the default style; otherwise a
            // holder last bound to a severe hour would stay red and bold.
            TextViewCompat.setTextAppearance(viewHolder.view.findViewById(R.id.hourly_forecast_adapter_date), R.style.ForecastCardDate)
            viewHolder.view.findViewById<TextView>(R.id.hourly_forecast_adapter_date).apply {
                setTypeface(typeface, Typeface.NORMAL)
            }
        }
    }

    override fun onCreateViewHolder(parentView: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view = LayoutInflater.from(parentView.context)
            .inflate(R.layout.card_hourly_forecast_list_adapter, parentView, false)

        return ViewHolder(view)
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
