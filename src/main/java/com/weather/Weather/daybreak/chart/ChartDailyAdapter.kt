/*
 * Binds one RecyclerView row per day of the daily chart: day label, day and night temperatures,
 * precipitation text, weather icon, severe badge and, when the show_graph resource is true, a
 * WeatherGraph segment. Colors, alpha and the indicator are read once in init from a
 * TemperatureGraph and color resources, then reused by every bind. Each segment is drawn from the
 * day's temperatures plus its neighbors' and scaled between minTemp and maxTemp. Tapping a row
 * records an insight and opens the detail screen with that row's position.
 */
package com.weather.Weather.daybreak.chart

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.LocalyticsTags.LaunchSourceTag
import com.weather.Weather.analytics.insights.InsightValue
import com.weather.Weather.facade.WxIconItem
import com.weather.Weather.tenday.DailyForecastDetailActivity
import com.weather.baselib.util.units.UnitType
import com.weather.util.DataUnits

/**
 * Adapter for the RecyclerView which displays the days of the Daily Chart.
 */
class ChartDailyAdapter(
    context: Context,
    private val dayDataList: List<DayData>,
    private val minTemp: Int,
    private val maxTemp: Int,
    private val isDayInPast: Boolean,
    private val localyticsHandler: LocalyticsHandler
) : RecyclerView.Adapter<ChartDailyAdapter.ViewHolder>(), GraphSpan {

    /**
     * Indicator path and paints from TemperatureGraph, drawn only on the row at index
     * numDaysInPast.
     */
    private val indicator: List<Path>
    private val bluePaint: List<Paint>
    private val lineColorFuture: Int
    private val lineColorPast: Int
    private val graphFillColorTopFuture: Int
    private val graphFillColorTopPast: Int
    private val graphFillColorBottom: Int
    private val tempTextColorFuture: Int
    private val tempTextColorPast: Int
    private val pastAlpha: Float

    init {
        val graph = TemperatureGraph(context)
        indicator = graph.indicator
        bluePaint = graph.indicatorPaintFuture
        lineColorFuture = graph.strokeColorFuture
        lineColorPast = graph.strokeColorPast
        graphFillColorTopFuture = graph.fillColorTopFuture
        graphFillColorTopPast = graph.fillColorTopPast
        graphFillColorBottom = graph.fillColorBottom
        tempTextColorFuture = ContextCompat.getColor(context, R.color.temperature_text_future)
        tempTextColorPast = ContextCompat.getColor(context, R.color.temperature_text_past)
        pastAlpha = graph.pastAlpha
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.daily_chart_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dayDataList[position]
        val dayNameText = holder.dayNameText
        dayNameText.text = data.dayOfMonth
        val mainPoint = data.temperatureDay.toFloat()
        val lastPoint = data.temperatureNight.toFloat()
        val startPoint = if (position == 0) lastPoint else dayDataList[position - 1].temperatureNight.toFloat()
        // nightPoint is the previous day's high and bonusPoint the next day's high. At position 0
        // and at the last two positions, each falls back to this day's high. They only feed the
        // edge heights leftPoint and rightPoint.
        val nightPoint = if (position > 0) dayDataList[position - 1].temperatureDay.toFloat() else mainPoint
        val bonusPoint = if (position < dayDataList.size - 2) dayDataList[position + 1].temperatureDay.toFloat() else mainPoint
        // Points run from the previous night's low through this day's high to this night's low,
        // with midpoints between. Example: previous night 52, day 70 and night 50 give [52, 61,
        // 70, 60, 50]. At position 0 the start uses this row's own night, giving [50, 60, 70, 60,
        // 50].
        val points = listOf(startPoint, (startPoint + mainPoint) / 2, mainPoint, (mainPoint + lastPoint) / 2, lastPoint)
        val resources = holder.graphContainer.resources
        val tempTextDay = holder.tempTextDay
        val tempTextNight = holder.tempTextNight
        tempTextDay.text = resources.getString(R.string.chart_temperature, data.temperatureDay)
        tempTextNight.text = resources.getString(R.string.chart_temperature, data.temperatureNight)
        tempTextDay.setTextColor(tempTextColorFuture)
        tempTextNight.setTextColor(tempTextColorFuture)
        val precipText = holder.precipText
        precipText.text = formatPrecip(data.precipChanceDay, resources)
        val iconResId = WxIconItem(data.iconCodeDay).iconResId
        val precipIcon = holder.precipIcon
        precipIcon.setImageResource(iconResId)
        if (WeatherIconCode.isSevere(data.extIconCodeDay)) {
            holder.severeBadge.visibility = View.VISIBLE
        }
        // todayIndex depends on ChartDailyPresenter.isJapan. A list longer than todayIndex gives
        // numDaysInPast 1, otherwise 0. Example: 16 days with isJapan false gives 1, so row 1 is
        // treated as the current day.
        val todayIndex = if (ChartDailyPresenter.isJapan) {
            10
        } else {
            15
        }

        val numDaysInPast = if (dayDataList.size > todayIndex) 1 else 0
        // The current-day row gets bold text. When isDayInPast is true it reads tonight, with the
        // ninja string in place of the day temperature; otherwise it reads today.
        if (position == numDaysInPast) {
            if (isDayInPast) {
                dayNameText.setText(R.string.chart_tabs_tonight)
                tempTextDay.setText(R.string.ninja)
            } else {
                dayNameText.setText(R.string.chart_tabs_today)
            }
            dayNameText.setTypeface(null, Typeface.BOLD)
            tempTextDay.setTextColor(if (isDayInPast) tempTextColorFuture else tempTextColorPast)
            tempTextNight.setTextColor(tempTextColorFuture)
            tempTextDay.setTypeface(null, Typeface.BOLD)
            tempTextNight.setTypeface(null, Typeface.BOLD)
        }
        // Rows before numDaysInPast are dimmed with pastAlpha and use the past text colors.
        if (position >= numDaysInPast) {
            tempTextDay.setTextColor(tempTextColorFuture)
            tempTextNight.setTextColor(tempTextColorFuture)
        } else {
            dayNameText.alpha = pastAlpha
            precipText.alpha = pastAlpha
            tempTextDay.setTextColor(tempTextColorPast)
            tempTextNight.setTextColor(tempTextColorPast)
            tempTextDay.alpha = pastAlpha
            tempTextNight.alpha = pastAlpha
            precipIcon.alpha = pastAlpha
        }
        if (resources.getBoolean(R.bool.show_graph)) {
            val itemView = holder.itemView
            val context = itemView.context
            // leftPoint averages the previous night with the previous high, and rightPoint
            // averages this night with the next high. Example: night 50 and next high 66 give
            // rightPoint 58.
            val leftPoint = (startPoint + nightPoint) / 2
            val rightPoint = (lastPoint + bonusPoint) / 2
            val graph = WeatherGraph(context, points, minTemp, maxTemp, leftPoint, rightPoint)
            graph.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.graph_stroke_width))
            graph.setStrokeColor(lineColorFuture)
            graph.setFillColor(graphFillColorTopFuture, graphFillColorBottom)
            // calculateGraphVerticalSpan receives the adapter-wide minTemp and maxTemp, so every
            // row's graph uses the same vertical span.
            graph.setVerticalSpan(calculateGraphVerticalSpan(minTemp, maxTemp))
            holder.graphContainer.addView(graph)
            if (position == numDaysInPast) {
                graph.addIndicator(indicator, bluePaint)
            }
            if (position >= numDaysInPast) {
                graph.setStrokeColor(lineColorFuture)
                graph.setFillColor(graphFillColorTopFuture, graphFillColorBottom)
            } else {
                graph.setStrokeColor(lineColorPast)
                graph.setFillColor(graphFillColorTopPast, graphFillColorBottom)
            }
        }
        // Keeps the holder out of the recycling pool so it is never rebound for another day. A
        // reused holder would keep the graph already added to graphContainer, as well as any
        // badge, bold text or alpha set for an earlier day.
        holder.setIsRecyclable(false)
    }

    /**
     * The number type picks the format. An Int is a chance, shown only at 10 or more; a Double is
     * an amount, shown only above 0; anything else gives an empty string. Example: 2.6 in metric
     * rounds to 3 in the chart_precip_amount_mm string, while 0.5 otherwise formats as 0.50 using
     * the default locale's separator.
     */
    private fun formatPrecip(precip: Number, resources: Resources): String {
        return when {
            precip is Int && precip >= 10 -> resources.getString(R.string.chart_precip_chance, precip as Int)
            precip is Double && precip > 0 -> {
                if (DataUnits.getCurrentUnitType() == UnitType.METRIC) {
                    resources.getString(R.string.chart_precip_amount_mm, Math.round(precip as Double).toString())
                } else {
                    val formatted = String.format("%.2f", precip)
                    resources.getString(R.string.chart_precip_amount_in, formatted)
                }
            }
            else -> ""
        }
    }

    override fun getItemCount(): Int {
        return dayDataList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val dayNameText: TextView = itemView.findViewById(R.id.daily_chart_item_day_name)
        val tempTextDay: TextView = itemView.findViewById(R.id.daily_temp_text_day)
        val tempTextNight: TextView = itemView.findViewById(R.id.daily_temp_text_night)
        val precipText: TextView = itemView.findViewById(R.id.precip_text)
        val precipIcon: ImageView = itemView.findViewById(R.id.precip_icon)
        val severeBadge: ImageView = itemView.findViewById(R.id.severe_badge)
        val graphContainer: ViewGroup = itemView.findViewById(R.id.graph_container)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Records the exit reason first, then passes adapterPosition and the GRAPH_TAP launch
         * source to startFifteenDayActivity.
         */
        override fun onClick(v: View) {
            localyticsHandler.insightRecorder.recordHomeScreenExitReason(InsightValue.DAILY_CHART.value)
            DailyForecastDetailActivity.startFifteenDayActivity(itemView.context, adapterPosition, LaunchSourceTag.GRAPH_TAP.tagName)
        }

    }

    companion object

}
