/*
 * A LinearLayout that shows the details of one seasonal hub index: header texts, a dial, high and
 * low icons, a look-ahead bar chart with an hourly/daily toggle, about texts and a static map. It
 * attaches itself to its presenter when added to a window and detaches when removed. render
 * accepts a view state, redoes view setup, then shows placeholder texts for loading or error, or
 * fills every section from the index at selectionPosition. The isHourly flag is shared by the
 * initial chart setup, the two toggle buttons and the bar click handler, so all three agree on
 * which series' data points a bar tap reads.
 */
package com.weather.Weather.daybreak.cards.seasonal.details

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso
import com.weather.Weather.R
import com.weather.Weather.config.StaticMapConfig
import com.weather.android.daybreak.model.SeasonalHubIndex
import com.weather.Weather.map.StaticMapParams
import com.weather.Weather.map.ViewPort
import com.weather.dal2.locations.CurrentLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import javax.inject.Inject

import kotlinx.android.synthetic.main.layout_seasonal_hub_details.view.*

@SuppressLint("ViewConstructor")
class SeasonalHubDetailsView @Inject constructor(context: Context, val presenter: SeasonalHubDetailsPresenter) : LinearLayout(context), SeasonalHubDetailsMvpContract.View {
    // Index into Results.indexList. It must point at a valid entry before a Results state is
    // rendered, because renderResults reads the list at this position directly.
    var selectionPosition = -1
    // Written by the initial chart setup and by the toggle buttons; read by the bar click handler
    // to choose the hourly or daily data points.
    private var isHourly = true

    init {
        // Inflates the layout with this view as the parent, so the synthetic view references used
        // below resolve to children of this view.
        inflate(getContext(), R.layout.layout_seasonal_hub_details, this)
    }

    // Runs on every render. It fixes the map at a 4:3 ratio and enables CHANGING transitions, so
    // the button container animates its size changes.
    private fun initView() {
        si_detail_map.setAspectRatio(4, 3)
        si_detail_map.clipToOutline = true
        (btns_view as ViewGroup).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    @SuppressLint("SetTextI18n")
    private fun renderErrorState() {
        // Placeholder texts in every text section; images, the dial and the graph keep whatever
        // they showed before.
        right_now_header.text = "Error"
        right_now_body.text = "Error"
        look_ahead_description_time.text = "Error"
        look_ahead_description_body.text = "Error"
        about_title.text = "Error"
        about_body.text = "Error"
        si_detail_map_title.text = "Error"
    }

    @SuppressLint("SetTextI18n")
    private fun renderLoadingState() {
        right_now_header.text = "Loading"
        right_now_body.text = "Loading"
        look_ahead_description_time.text = "Loading"
        look_ahead_description_body.text = "Loading"
        about_title.text = "Loading"
        about_body.text = "Loading"
        si_detail_map_title.text = "Loading"
    }


    private fun renderResults(results: SeasonalHubDetailsViewState.Results) {
        // Throws if selectionPosition is outside the list, for example the default of -1.
        val hubData = results.indexList[selectionPosition]

        right_now_header.text = context.getString(hubData.titleId)
        right_now_body.text = context.getString(hubData.subtitleId)
        val color = ContextCompat.getColor(context, hubData.colorId)
        si_detail_dial.animateProgress(hubData.ratio, null, color)
        si_detail_dial.color = ContextCompat.getColor(context, hubData.colorId)
        si_detail_high_emoji.setImageResource(hubData.chartHighIconId)
        si_detail_low_emoji.setImageResource(hubData.chartLowIconId)
        si_detail_map_legend.setImageResource(hubData.mapLegendId)
        si_detail_dial.updateData(hubData.iconId, resources.getDimensionPixelSize(R.dimen.si_detail_dial_icon_size))

        // The toggle is shown only when both series exist, since with one series there is nothing
        // to switch to.
        if (hubData.hourlyChartData != null && hubData.dailyChartData != null) {
            btns_view.visibility = View.VISIBLE
        } else {
            btns_view.visibility = View.GONE
        }

        // Hourly wins when both series exist. If neither exists, the look-ahead texts and graph
        // keep their earlier content. The first data point must exist and be a BarChartDataPoint,
        // or the index or the cast throws.
        if (hubData.hourlyChartData != null) {
            val chartData = hubData.hourlyChartData!!
            look_ahead_description_time.text = context.getString(R.string.si_detail_look_ahead_time, (chartData.dataPoints[0] as SeasonalHubIndex.BarChartDataPoint).titleTime)
            look_ahead_description_body.text = (chartData.dataPoints[0] as SeasonalHubIndex.BarChartDataPoint).titleText
            look_ahead_graph.updateData(chartData.barData, chartData.maxValue)
            isHourly = true
        } else if (hubData.dailyChartData != null) {
            val chartData = hubData.dailyChartData!!
            look_ahead_description_time.text = context.getString(R.string.si_detail_look_ahead_time, (chartData.dataPoints[0] as SeasonalHubIndex.BarChartDataPoint).titleTime)
            look_ahead_description_body.text = (chartData.dataPoints[0] as SeasonalHubIndex.BarChartDataPoint).titleText
            look_ahead_graph.updateData((chartData).barData, (chartData).maxValue)
            isHourly = false
        }

        about_title.text = context.getString(hubData.aboutTitleId)
        about_body.text = context.getString(hubData.aboutBodyId)

        si_detail_map_title.text = context.getString(hubData.mapTitleId)

        // The map loads only when a current location is known; otherwise the image view keeps its
        // earlier content.
        val loc = CurrentLocation.getInstance().location
        if (loc != null) {
            val staticMapParams = StaticMapParams(loc, ViewPort.w400xh300, 8, hubData.mapProduct, null, null, null)
            Picasso.with(context).load(StaticMapConfig.getInstance().getParametrizedStaticMapsUrl(staticMapParams)).into(si_detail_map)
        }

        // Listeners are replaced on each results render and capture this hubData. A tap restores
        // the first data point's texts, redraws the graph and moves the selection marker; it does
        // nothing if that series is missing.
        si_detail_hourly_btn.setOnClickListener {
            val chartData = hubData.hourlyChartData
            if (chartData != null) {
                look_ahead_description_time.text = context.getString(R.string.si_detail_look_ahead_time, (chartData.dataPoints[0] as SeasonalHubIndex.BarChartDataPoint).titleTime)
                look_ahead_description_body.text = (chartData.dataPoints[0] as SeasonalHubIndex.BarChartDataPoint).titleText
                look_ahead_graph.updateData(chartData.barData, chartData.maxValue)

                // Both align rules are cleared before re-adding them, so the marker spans exactly
                // the tapped button's width.
                val layoutParams = si_detail_selected_btn_marker.layoutParams as RelativeLayout.LayoutParams
                layoutParams.removeRule(RelativeLayout.ALIGN_START)
                layoutParams.removeRule(RelativeLayout.ALIGN_END)
                layoutParams.addRule(RelativeLayout.ALIGN_START, si_detail_hourly_btn.id)
                layoutParams.addRule(RelativeLayout.ALIGN_END, si_detail_hourly_btn.id)
                isHourly = true
            }
        }

        si_detail_daily_btn.setOnClickListener {
            val chartData = hubData.dailyChartData
            if (chartData != null) {
                look_ahead_description_time.text = context.getString(R.string.si_detail_look_ahead_time, (chartData.dataPoints[0] as SeasonalHubIndex.BarChartDataPoint).titleTime)
                look_ahead_description_body.text = (chartData.dataPoints[0] as SeasonalHubIndex.BarChartDataPoint).titleText
                look_ahead_graph.updateData(chartData.barData, chartData.maxValue)

                val layoutParams = si_detail_selected_btn_marker.layoutParams as RelativeLayout.LayoutParams
                layoutParams.removeRule(RelativeLayout.ALIGN_START)
                layoutParams.removeRule(RelativeLayout.ALIGN_END)
                layoutParams.addRule(RelativeLayout.ALIGN_START, si_detail_daily_btn.id)
                layoutParams.addRule(RelativeLayout.ALIGN_END, si_detail_daily_btn.id)
                isHourly = false
            }
        }

        // The tapped bar index selects the data point in the series isHourly points to. For
        // example, after the daily button is tapped, tapping the third bar shows
        // dailyChartData.dataPoints[2].
        look_ahead_graph.setBarClickHandler {
            if (isHourly) {
                val chartData = hubData.hourlyChartData
                if (chartData != null) {
                    look_ahead_description_time.text = context.getString(R.string.si_detail_look_ahead_time, (chartData.dataPoints[it] as SeasonalHubIndex.BarChartDataPoint).titleTime)
                    look_ahead_description_body.text = (chartData.dataPoints[it] as SeasonalHubIndex.BarChartDataPoint).titleText
                }
            } else {
                val chartData = hubData.dailyChartData
                if (chartData != null) {
                    look_ahead_description_time.text = context.getString(R.string.si_detail_look_ahead_time, (chartData.dataPoints[it] as SeasonalHubIndex.BarChartDataPoint).titleTime)
                    look_ahead_description_body.text = (chartData.dataPoints[it] as SeasonalHubIndex.BarChartDataPoint).titleText
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        LogUtil.d("SeasonalHubDetailsView", LoggingMetaTags.TWC_SEASONAL_HUB, "Attached to window")
        super.onAttachedToWindow()
        // Attaching after super means the presenter gets a view that is already in the window.
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        LogUtil.d("SeasonalHubDetailsView", LoggingMetaTags.TWC_SEASONAL_HUB, "Detached from window")
        super.onDetachedFromWindow()
        // Detaching on removal means the presenter stops holding this view between window
        // attachments.
        presenter.detach()
    }

    override fun render(viewState: SeasonalHubDetailsViewState) {
        // Setup runs before the state-specific rendering, so the map ratio and button transitions
        // apply even to the first render.
        initView()

        ///TODO: provide UIs for these error states
        when (viewState) {
            is SeasonalHubDetailsViewState.Loading -> renderLoadingState()
            is SeasonalHubDetailsViewState.Error -> {
                // The error is only logged; the screen shows just the generic placeholder texts.
                LogUtil.d("SeasonalHubDetailsView", LoggingMetaTags.TWC_SEASONAL_HUB, "ViewState.Error: ${viewState.error}")
                renderErrorState()
            }
            is SeasonalHubDetailsViewState.Results -> renderResults(viewState)
        }
    }

    companion object
}
