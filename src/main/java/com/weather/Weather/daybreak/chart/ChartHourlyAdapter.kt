/*
 * Binds hourly forecast entries to RecyclerView rows that show the time, temperature,
 * precipitation chance, weather icon and severe badge, plus, when enabled, one segment of a
 * continuous temperature line. Each row's segment is built from midpoints with the previous and
 * next hour, so adjacent rows meet at the same height. NOW and FORECAST rows use the future
 * colours, and the remaining rows are dimmed with the past alpha. Tapping a row that is not
 * HISTORIAL opens the hourly detail screen at an index counted from the NOW row, and each drawn
 * segment label reports its position through the optional callback.
 */
package com.weather.Weather.daybreak.chart

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.LocalyticsTags.LaunchSourceTag
import com.weather.Weather.analytics.insights.InsightValue
import com.weather.Weather.facade.WxIconItem
import com.weather.Weather.hourly.HourlyForecastDetailActivity

class ChartHourlyAdapter(context: Context,
                         private var hourDataList: List<HourData>,
                         private var minTemp: Int,
                         private var maxTemp: Int,
                         private val localyticsHandler: LocalyticsHandler,
                         private var listChartIsDrawnCallback: ((position: Int) -> Unit)? = null):
        RecyclerView.Adapter<ChartHourlyAdapter.ViewHolder>(), GraphSpan {

    /**
     * Reads the adapter's list and nowPos, so it is declared inner; one click listener per row is
     * set in init.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val hourText: TextView = itemView.findViewById(R.id.hour_text)
        val tempText: TextView = itemView.findViewById(R.id.temp_text)
        val precipText: TextView = itemView.findViewById(R.id.precip_text)
        val icon: ImageView = itemView.findViewById(R.id.precip_icon)
        val severeBadge: ImageView = itemView.findViewById(R.id.severe_badge)
        val graphContainer: ViewGroup = itemView.findViewById(R.id.graph_container)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            if (!isHistorical()) {
                localyticsHandler.insightRecorder.recordHomeScreenExitReason(InsightValue.HOURLY_CHART.value)
                // The index passed is relative to the hour after NOW: with NOW at position 3,
                // tapping position 5 passes 1 and tapping NOW itself passes -1.
                HourlyForecastDetailActivity.startHourlyActivity(itemView.context, adapterPosition - nowPos - 1,
                        LaunchSourceTag.GRAPH_TAP.tagName)
            }
        }

        private fun isHistorical() = hourDataList[adapterPosition].type == HourType.HISTORIAL
    }

    private val temperatureGraph = TemperatureGraph(context)
    /**
     * Index of the first NOW entry, or 0 when the list has none; it is computed once, when the
     * adapter is constructed.
     */
    private var nowPos = hourDataList.indexOfFirst { it.type == HourType.NOW }.takeIf { it != -1 } ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.hourly_chart_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val resource = holder.graphContainer.resources

        with(hourDataList[position]) {
            holder.hourText.text = time
            holder.tempText.text = resource.getString(R.string.chart_temperature, temperature)
            // Below 10 percent the precipitation text is left as the layout inflates it.
            if (precipChance >= 10) {
                holder.precipText.text = resource.getString(R.string.chart_precip_chance, precipChance)
            }

            val iconRes = WxIconItem(iconCode).iconResId
            holder.icon.setImageResource(iconRes)

            // The badge is only ever made visible here; non-severe rows keep the layout's default
            // visibility.
            if (WeatherIconCode.isSevere(extIconCode)) {
                holder.severeBadge.visibility = View.VISIBLE
            }
        }

        // Segment points are start, centre and end: with previous 20, current 24 and next 22 the
        // list becomes [22, 24, 23], so each boundary matches the neighbouring row's value.
        val temperatureReading = hourDataList[position].temperature.toFloat()

        // At the edges the neighbour temperature falls back to the current reading
        val prvTemp: Float?
        val startInterpolation = if (position == 0) {
            prvTemp = temperatureReading
            temperatureReading
        } else {
            prvTemp = hourDataList[position - 1].temperature.toFloat()
            (temperatureReading + prvTemp) / 2
        }

        val nextTemp: Float?
        val endInterpolation = if (position == hourDataList.size - 1) {
            nextTemp = temperatureReading
            temperatureReading
        } else {
            nextTemp = hourDataList[position + 1].temperature.toFloat()
            (temperatureReading + nextTemp) / 2
        }

        val temps = listOf(startInterpolation, temperatureReading, endInterpolation)

        @ColorInt
        val futureColor = ContextCompat.getColor(holder.graphContainer.context, R.color.temperature_text_future)
        // Text styling is chosen by hour type, and any type other than NOW or FORECAST gets the
        // past style.
        with(hourDataList[position]) {
            when {
                type == HourType.NOW -> {
                    holder.hourText.setText(R.string.chart_now)
                    with(holder.hourText) { setTypeface(typeface, Typeface.BOLD) }
                    with(holder.tempText) {
                        setTextColor(futureColor)
                        setTypeface(typeface, Typeface.BOLD)
                    }
                }
                type == HourType.FORECAST -> holder.tempText.setTextColor(futureColor)
                else -> {
                    // The same past alpha dims the hour, icon, precipitation and temperature text,
                    // and the temperature also switches to the past colour.
                    with(temperatureGraph.pastAlpha) {
                        holder.hourText.alpha = this
                        holder.icon.alpha = this
                        holder.tempText.setTextColor(ContextCompat.getColor(holder.graphContainer.context, R.color.temperature_text_past))
                        holder.precipText.alpha = this
                        holder.tempText.alpha = this
                    }
                }
            }
        }

        // The graph segment is built only when the show_graph boolean resource is true; otherwise
        // the row shows text and icon alone.
        if (resource.getBoolean(R.bool.show_graph)) {
            // Besides the three segment points, the graph receives the overall min and max
            // temperatures and the raw neighbour readings.
            with(WeatherGraph(holder.itemView.context, temps, minTemp, maxTemp, prvTemp, nextTemp)) {
                verticalSpan = calculateGraphVerticalSpan(minTemp, maxTemp)
                strokeWidth = resource.getDimensionPixelSize(R.dimen.graph_stroke_width)

                if (hourDataList[position].type == HourType.NOW) {
                    // Only the NOW row gets the current-time indicator.
                    addIndicator(temperatureGraph.indicator, temperatureGraph.indicatorPaintFuture)
                }

                val fillColorBottom = temperatureGraph.fillColorBottom
                if (hourDataList[position].type == HourType.NOW || hourDataList[position].type == HourType.FORECAST) {
                    strokeColor = temperatureGraph.strokeColorFuture
                    setFillColor(temperatureGraph.fillColorTopFuture, fillColorBottom)
                } else {
                    strokeColor = temperatureGraph.strokeColorPast
                    setFillColor(temperatureGraph.fillColorTopPast, fillColorBottom)
                }

                // Once the label is placed, the adapter's callback is told this row's position.
                addLabel(holder.tempText) {
                    graphIsDrawn(position)
                }

                holder.graphContainer.addView(this)
            }
        }

        // Marking the holder non-recyclable stops RecyclerView reusing it for another position, so
        // the graph view added above and the styling set only in some branches are not carried
        // into other rows.
        holder.setIsRecyclable(false)
    }

    /**
     * Does nothing when no callback was supplied.
     */
    private fun graphIsDrawn(position: Int) {
        listChartIsDrawnCallback?.invoke(position)
    }

    override fun getItemCount(): Int {
        return hourDataList.size
    }
}
