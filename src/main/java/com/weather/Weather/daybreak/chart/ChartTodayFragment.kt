/*
 * Renders today's four day parts (morning, afternoon, evening, overnight) as temperature line
 * graphs with labels, precipitation text, weather icons and severe badges. onCreateView builds the
 * TemperatureGraph that supplies colours, stroke width, alpha and indicator; onViewCreated injects
 * dependencies, optionally draws flat default graphs and attaches the presenter; onDestroyView
 * detaches it. Data given to setWeatherDataWithViewAnimation is forwarded to the presenter, and
 * handleData, the ChartTodayView override, fills every view from a min/max window, per-part data,
 * the count of past parts and the current hour. Each redraw resets four drawn flags, and once
 * every graph's label callback has fired, the stored animation callback receives the label,
 * precipitation and badge views.
 */
package com.weather.Weather.daybreak.chart

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.LocalyticsTags.LaunchSourceTag
import com.weather.Weather.analytics.insights.InsightValue
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.daybreak.HomeScreenScrollCoordinator
import com.weather.Weather.facade.WxIconItem
import com.weather.Weather.hourly.HourlyForecastDetailActivity
import com.weather.baselib.util.units.UnitType
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.util.DataUnits
import com.weather.util.prefs.TwcPrefs
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Displays today's chart data. The layout holds 4 containers (morning - afternoon -
 * evening - overnight), each of which is filled with a WeatherGraph line graph.
 */
class ChartTodayFragment : Fragment(), ChartTodayView, GraphSpan, WeatherDataAnimationViewHolder {
    /**
     * Injected in onViewCreated, not at construction, so neither injected property may be read
     * before that point; lateinit access before injection throws.
     */
    @Inject lateinit var localyticsHandler: LocalyticsHandler


    @Inject lateinit var presenterChart: ChartTodayPresenter

    /**
     * Receives the views to animate once all four graphs report drawn; may stay null, in which
     * case no animation call is made.
     */
    private var viewAnimationCallbackFunc: ((Array<View>) -> Unit)? = null

    private lateinit var graphMorning: WeatherGraph
    /**
     * Each IsDrawn flag is set true by its graph's addLabel callback and cleared in clearGraph, so
     * only callbacks from the current redraw count toward checkForAllGraphsDrawn.
     */
    private var graphMorningIsDrawn = false
    private lateinit var graphAfternoon: WeatherGraph
    private var graphAfternoonIsDrawn = false
    private lateinit var graphEvening: WeatherGraph
    private var graphEveningIsDrawn = false
    private lateinit var graphOvernight: WeatherGraph
    private var graphOvernightIsDrawn = false
    /**
     * Created in onCreateView, which runs before onViewCreated, so drawDefaultGraph and handleData
     * can always read its colours and sizes.
     */
    private lateinit var temperatureGraph: TemperatureGraph
    /**
     * Set from outside; if still null when onViewCreated runs, the scroll listener setup is
     * skipped.
     */
    var homeScreenScrollCoordinator: HomeScreenScrollCoordinator? = null

    /**
     * A null pair or null weather data is ignored entirely, leaving the stored callback unchanged.
     * A null callback in the pair keeps the previously stored one, so a caller can send data alone
     * without losing the animation hook. Must not run before onViewCreated, because presenterChart
     * is injected there.
     */
    override fun setWeatherDataWithViewAnimation(value: Pair<WeatherForLocation?, ((Array<View>) -> Unit)?>?) {
        if (value?.first != null) {
            setViewAnimationCallbackFunc(value.second ?: viewAnimationCallbackFunc)
            presenterChart.onWeatherData(value.first!!)
        }
    }

    fun getViewAnimationCallbackFunc(): ((Array<View>) -> Unit)? = viewAnimationCallbackFunc

    override fun setViewAnimationCallbackFunc(viewAnimationCallbackFunc: ((Array<View>) -> Unit)?) {
        this.viewAnimationCallbackFunc = viewAnimationCallbackFunc
    }

    /**
     * Inflation only; TemperatureGraph needs a non-null context, so this relies on the fragment
     * being attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        temperatureGraph = TemperatureGraph(context!!)
        return inflater.inflate(R.layout.today_fragment, container, false)
    }

    /**
     * Order matters: injection must precede attachView, and drawDefaultGraph needs the inflated
     * view that requireView returns here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FlagshipApplication.getInstance().appDiComponent.inject(this)
        if (resources.getBoolean(R.bool.show_graph)) {
            drawDefaultGraph()
        }
        setupHomeScreenScrollCoordinator()
        presenterChart.attachView(this)
    }

    /**
     * Safe-call makes this a no-op while homeScreenScrollCoordinator is unset.
     */
    fun setupHomeScreenScrollCoordinator() {
        homeScreenScrollCoordinator?.setUpTodayScrollListeners()
    }

    /**
     * Detaches before the view goes away so the presenter stops addressing this view.
     */
    override fun onDestroyView() {
        presenterChart.detachView()
        super.onDestroyView()
    }

    /**
     * Draws four flat graphs from three equal points at 1 inside a 0..2 window, so each line sits
     * midway, tinted with the past stroke and fill colours. No labels are added, so these graphs
     * never set the drawn flags or trigger the animation callback.
     */
    private fun drawDefaultGraph() {
        val defaultTemp = 1

        val morningTemps = listOf(defaultTemp, defaultTemp, defaultTemp)
        graphMorning = createGraph(morningTemps, 0, 2, defaultTemp, defaultTemp)
        val afternoonTemps = listOf(defaultTemp, defaultTemp, defaultTemp)
        graphAfternoon = createGraph(afternoonTemps, 0, 2, defaultTemp, defaultTemp)
        val eveningTemps = listOf(defaultTemp, defaultTemp, defaultTemp)
        graphEvening = createGraph(eveningTemps, 0, 2, defaultTemp, defaultTemp)
        val overnightTemps = listOf(defaultTemp, defaultTemp, defaultTemp)
        graphOvernight = createGraph(overnightTemps, 0, 2, defaultTemp, defaultTemp)

        val strokeColorPast = temperatureGraph.strokeColorPast
        val fillcolorTop = temperatureGraph.fillColorTopPast
        val fillcolorBottom = temperatureGraph.fillColorBottom
        graphMorning.strokeColor = strokeColorPast
        graphMorning.setFillColor(fillcolorTop, fillcolorBottom)

        graphAfternoon.strokeColor = strokeColorPast
        graphAfternoon.setFillColor(fillcolorTop, fillcolorBottom)

        graphEvening.strokeColor = strokeColorPast
        graphEvening.setFillColor(fillcolorTop, fillcolorBottom)

        graphOvernight.strokeColor = strokeColorPast
        graphOvernight.setFillColor(fillcolorTop, fillcolorBottom)

        // Add each graph to each corresponding container.
        requireView().findViewById<LinearLayout>(R.id.graphContainerMorning).addView(graphMorning)
        requireView().findViewById<LinearLayout>(R.id.graphContainerAfternoon).addView(graphAfternoon)
        requireView().findViewById<LinearLayout>(R.id.graphContainerEvening).addView(graphEvening)
        requireView().findViewById<LinearLayout>(R.id.graphContainerOvernight).addView(graphOvernight)
    }

    /**
     * Expects dayPartDataList in the order morning, afternoon, evening, overnight; a non-empty
     * list with fewer than four entries makes the indexing below throw. An empty list clears only
     * the graph containers and returns, leaving texts, icons and click listeners as they were.
     * historicParts counts day parts already past (0 to 3) and drives dimming, bolding and colours
     * below.
     */
    override fun handleData(minTemp: Int, maxTemp: Int, dayPartDataList: List<DayPartData>, historicParts: Int, currentHour: Int) {
        if (dayPartDataList.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.graphContainerMorning).removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.graphContainerAfternoon).removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.graphContainerEvening).removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.graphContainerOvernight).removeAllViews()
            return
        }

        val morningTemps = dayPartDataList[0].temperature
        val afternoonTemps = dayPartDataList[1].temperature
        val eveningTemps = dayPartDataList[2].temperature
        val overnightTemps = dayPartDataList[3].temperature

        val morningIconCode = dayPartDataList[0].iconCode
        val afternoonIconCode = dayPartDataList[1].iconCode
        val eveningIconCode = dayPartDataList[2].iconCode
        val overnightIconCode = dayPartDataList[3].iconCode
        val morningExtIconCode = dayPartDataList[0].iconCodeExt
        val afternoonExtIconCode = dayPartDataList[1].iconCodeExt
        val eveningExtIconCode = dayPartDataList[2].iconCodeExt
        val overnightExtIconCode = dayPartDataList[3].iconCodeExt
        val morningPrecip = dayPartDataList[0].precip
        val afternoonPrecip = dayPartDataList[1].precip
        val eveningPrecip = dayPartDataList[2].precip
        val overnightPrecip = dayPartDataList[3].precip

        val morningPosition : Int
        val afternoonPosition : Int
        val eveningPosition : Int
        val overnightPosition : Int

        // Hourly list position of each day part, relative to the current hour
        when (currentHour) {
            in 7..12 -> {
                overnightPosition = 7 - currentHour + 6 + 12
                eveningPosition = 7 - currentHour + 6 + 6
                afternoonPosition = 7 - currentHour + 6
                morningPosition = 0
            }
            in 13..18 -> {
                overnightPosition = 13 - currentHour + 12
                eveningPosition = 13 - currentHour + 6
                afternoonPosition = 0
                morningPosition = 0
            }
            in 19..23 -> {
                overnightPosition = 19 - currentHour + 6
                eveningPosition = 0
                afternoonPosition = 0
                morningPosition = 0
            }
            0 -> {
                overnightPosition = 1
                eveningPosition = 0
                afternoonPosition = 0
                morningPosition = 0
            }
            in 1..6 -> {
                morningPosition = 1 - currentHour + 6
                afternoonPosition = 1 - currentHour + 12
                eveningPosition = 1 - currentHour + 18
                overnightPosition = 0
            }
            else -> {
                overnightPosition = 0
                eveningPosition = 0
                afternoonPosition = 0
                morningPosition = 0
            }
        }

        // Listeners are only attached when a context exists; each passes its position minus one to
        // the hourly screen, so afternoon at hour 9 opens at 3.
        val activity = this.context
        if (activity != null) {
            requireView().findViewById<LinearLayout>(R.id.graphContainerMorning).setOnClickListener {
                localyticsHandler.insightRecorder.recordHomeScreenExitReason(InsightValue.TODAY_CHART.name)
                HourlyForecastDetailActivity.startHourlyActivity(activity, morningPosition - 1, LaunchSourceTag.GRAPH_TAP.tagName )
            }
            requireView().findViewById<LinearLayout>(R.id.graphContainerAfternoon).setOnClickListener {
                localyticsHandler.insightRecorder.recordHomeScreenExitReason(InsightValue.TODAY_CHART.name)
                HourlyForecastDetailActivity.startHourlyActivity(activity, afternoonPosition - 1, LaunchSourceTag.GRAPH_TAP.tagName)
            }
            requireView().findViewById<LinearLayout>(R.id.graphContainerEvening).setOnClickListener {
                localyticsHandler.insightRecorder.recordHomeScreenExitReason(InsightValue.TODAY_CHART.name)
                HourlyForecastDetailActivity.startHourlyActivity(activity, eveningPosition - 1, LaunchSourceTag.GRAPH_TAP.tagName)
            }
            requireView().findViewById<LinearLayout>(R.id.graphContainerOvernight).setOnClickListener {
                localyticsHandler.insightRecorder.recordHomeScreenExitReason(InsightValue.TODAY_CHART.name)
                HourlyForecastDetailActivity.startHourlyActivity(activity, overnightPosition - 1, LaunchSourceTag.GRAPH_TAP.tagName)

            }
        }

        // The label shows the fourth value (index 3) of each list, the same index the indicators
        // use via setIndicatorPosition(3); an empty list shows the empty-temperature string
        // instead.
        requireView().findViewById<TextView>(R.id.tempTextMorning).text = if (morningTemps.isNotEmpty()) getString(R.string.chart_temperature, morningTemps[3]) else getString(R.string.event_empty_temp)
        requireView().findViewById<TextView>(R.id.tempTextAfternoon).text = if (afternoonTemps.isNotEmpty()) getString(R.string.chart_temperature, afternoonTemps[3]) else getString(R.string.event_empty_temp)
        requireView().findViewById<TextView>(R.id.tempTextEvening).text = if (eveningTemps.isNotEmpty()) getString(R.string.chart_temperature, eveningTemps[3]) else getString(R.string.event_empty_temp)
        requireView().findViewById<TextView>(R.id.tempTextOvernight).text = if (overnightTemps.isNotEmpty()) getString(R.string.chart_temperature, overnightTemps[3]) else getString(R.string.event_empty_temp)

        requireView().findViewById<ImageView>(R.id.precipIconMorning).setImageResource(WxIconItem(morningIconCode).iconResId)
        requireView().findViewById<ImageView>(R.id.precipIconAfternoon).setImageResource(WxIconItem(afternoonIconCode).iconResId)
        requireView().findViewById<ImageView>(R.id.precipIconEvening).setImageResource(WxIconItem(eveningIconCode).iconResId)
        requireView().findViewById<ImageView>(R.id.precipIconOvernight).setImageResource(WxIconItem(overnightIconCode).iconResId)

        // INVISIBLE rather than GONE keeps each badge's space in the layout, so the columns keep
        // their alignment whether or not a part is severe.
        requireView().findViewById<ImageView>(R.id.severeBadgeMorning).visibility = if (WeatherIconCode.isSevere(morningExtIconCode)) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.severeBadgeAfternoon).visibility = if (WeatherIconCode.isSevere(afternoonExtIconCode)) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.severeBadgeEvening).visibility = if (WeatherIconCode.isSevere(eveningExtIconCode)) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.severeBadgeOvernight).visibility = if (WeatherIconCode.isSevere(overnightExtIconCode)) View.VISIBLE else View.INVISIBLE

        requireView().findViewById<TextView>(R.id.precipTextMorning).text = getPrecip(morningPrecip)
        requireView().findViewById<TextView>(R.id.precipTextAfternoon).text = getPrecip(afternoonPrecip)
        requireView().findViewById<TextView>(R.id.precipTextEvening).text = getPrecip(eveningPrecip)
        requireView().findViewById<TextView>(R.id.precipTextOvernight).text = getPrecip(overnightPrecip)

        val strokeColorFuture = temperatureGraph.strokeColorFuture
        val strokeColorPast = temperatureGraph.strokeColorPast
        val fillcolorTopFuture = temperatureGraph.fillColorTopFuture
        val fillcolorTopPast = temperatureGraph.fillColorTopPast
        val fillcolorBottom = temperatureGraph.fillColorBottom
        // The dimmed colour applies only to temperature labels of past parts; resetTexts restores
        // the future stroke colour first.
        val dimmedTextColor = ContextCompat.getColor(context!!, R.color.temperature_text_past)
        val indicator = temperatureGraph.indicator
        val indicatorPaintFuture = temperatureGraph.indicatorPaintFuture
        val indicatorPaintPast = temperatureGraph.indicatorPaintPast

        // The same views persist between calls, so alpha, typeface and colour from an earlier call
        // must be cleared before this call dims and bolds; without it a part dimmed or bolded
        // earlier would stay so after the hour moves on.
        resetTexts()

        // Dim the day parts that are already in the past and disable tapping on them
        val pastAlpha = temperatureGraph.pastAlpha
        // historicParts >= 1 dims morning, >= 2 also afternoon, == 3 also evening; overnight is
        // never dimmed. Dimmed parts lose their click listener, which works only because the
        // listeners were attached above, before this step. Each branch also picks the indicator
        // paint later passed to that graph.
        var morningIndicatorPaint =
            when (historicParts >= 1) {
                true -> {
                    requireView().findViewById<TextView>(R.id.tempTextMorning).setTextColor(dimmedTextColor)
                    requireView().findViewById<TextView>(R.id.tempTextMorning).alpha = pastAlpha
                    requireView().findViewById<TextView>(R.id.dayPartTextMorning).alpha = pastAlpha
                    requireView().findViewById<TextView>(R.id.precipTextMorning).alpha = pastAlpha
                    requireView().findViewById<ImageView>(R.id.precipIconMorning).alpha = pastAlpha
                    requireView().findViewById<LinearLayout>(R.id.graphContainerMorning).setOnClickListener(null)
                    indicatorPaintPast
                }
                false -> indicatorPaintFuture
            }
        var afternoonIndicatorPaint =
                when (historicParts >= 2){
                    true -> {
                        requireView().findViewById<TextView>(R.id.tempTextAfternoon).setTextColor(dimmedTextColor)
                        requireView().findViewById<TextView>(R.id.tempTextAfternoon).alpha = pastAlpha
                        requireView().findViewById<TextView>(R.id.dayPartTextAfternoon).alpha = pastAlpha
                        requireView().findViewById<TextView>(R.id.precipTextAfternoon).alpha = pastAlpha
                        requireView().findViewById<ImageView>(R.id.precipIconAfternoon).alpha = pastAlpha
                        requireView().findViewById<LinearLayout>(R.id.graphContainerAfternoon).setOnClickListener(null)
                        indicatorPaintPast
                    }
                    false -> indicatorPaintFuture
                }
        var eveningIndicatorPaint =
                when (historicParts == 3){
                    true -> {
                        requireView().findViewById<TextView>(R.id.tempTextEvening).setTextColor(dimmedTextColor)
                        requireView().findViewById<TextView>(R.id.tempTextEvening).alpha = pastAlpha
                        requireView().findViewById<TextView>(R.id.dayPartTextEvening).alpha = pastAlpha
                        requireView().findViewById<TextView>(R.id.precipTextEvening).alpha = pastAlpha
                        requireView().findViewById<ImageView>(R.id.precipIconEvening).alpha = pastAlpha
                        requireView().findViewById<LinearLayout>(R.id.graphContainerEvening).setOnClickListener(null)
                        indicatorPaintPast
                    }
                    false -> indicatorPaintFuture
                }
        // Highlight (bold) the current day part
        when (historicParts) {
            0 -> {
                requireView().findViewById<TextView>(R.id.dayPartTextMorning).setTypeface(requireView().findViewById<TextView>(R.id.dayPartTextMorning).typeface, Typeface.BOLD)
                requireView().findViewById<TextView>(R.id.tempTextMorning).setTypeface(requireView().findViewById<TextView>(R.id.tempTextMorning).typeface, Typeface.BOLD)
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.dayPartTextAfternoon).setTypeface(requireView().findViewById<TextView>(R.id.dayPartTextAfternoon).typeface, Typeface.BOLD)
                requireView().findViewById<TextView>(R.id.tempTextAfternoon).setTypeface(requireView().findViewById<TextView>(R.id.tempTextAfternoon).typeface, Typeface.BOLD)
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.dayPartTextEvening).setTypeface(requireView().findViewById<TextView>(R.id.dayPartTextEvening).typeface, Typeface.BOLD)
                requireView().findViewById<TextView>(R.id.tempTextEvening).setTypeface(requireView().findViewById<TextView>(R.id.tempTextEvening).typeface, Typeface.BOLD)
            }
            3  -> {
                requireView().findViewById<TextView>(R.id.dayPartTextOvernight).setTypeface(requireView().findViewById<TextView>(R.id.dayPartTextOvernight).typeface, Typeface.BOLD)
                requireView().findViewById<TextView>(R.id.tempTextOvernight).setTypeface(requireView().findViewById<TextView>(R.id.tempTextOvernight).typeface, Typeface.BOLD)
            }
        }

        if (resources.getBoolean(R.bool.show_graph)) {
            // Each graph gets edge points from its neighbours: the start is the previous part's
            // second-to-last value and the end is the next part's second value. Morning has no
            // previous part and uses its own first value; overnight has no next part and uses its
            // own last value. Lists shorter than two elements would make these lookups throw.
            graphMorning = createGraph(morningTemps, minTemp, maxTemp, morningTemps.first(), afternoonTemps[1])
            graphAfternoon = createGraph(afternoonTemps, minTemp, maxTemp, morningTemps[morningTemps.size - 2], eveningTemps[1])
            graphEvening = createGraph(eveningTemps, minTemp, maxTemp, afternoonTemps[afternoonTemps.size - 2], overnightTemps[1])
            graphOvernight = createGraph(overnightTemps, minTemp, maxTemp, eveningTemps[eveningTemps.size - 2], overnightTemps.last())
            // One span computed from the shared min/max is assigned to all four graphs so they
            // share the same vertical scale.
            val verticalDrawSpan = calculateGraphVerticalSpan(minTemp, maxTemp)

            graphMorning.verticalSpan = verticalDrawSpan
            graphAfternoon.verticalSpan = verticalDrawSpan
            graphEvening.verticalSpan = verticalDrawSpan
            graphOvernight.verticalSpan = verticalDrawSpan

            // clear existing sets before re-adding them.
            clearGraph()
            // Add each graph to each corresponding container.
            requireView().findViewById<LinearLayout>(R.id.graphContainerMorning).addView(graphMorning)
            // Fresh WeatherGraph objects are added each call, and clearGraph above removed the
            // previous ones along with resetting the drawn flags.
            requireView().findViewById<LinearLayout>(R.id.graphContainerAfternoon).addView(graphAfternoon)
            requireView().findViewById<LinearLayout>(R.id.graphContainerEvening).addView(graphEvening)
            requireView().findViewById<LinearLayout>(R.id.graphContainerOvernight).addView(graphOvernight)

            // Labels are registered after clearGraph reset the flags, so each callback marks its
            // graph drawn for this redraw and then checks whether all four are done.
            graphMorning.addLabel(requireView().findViewById<TextView>(R.id.tempTextMorning)) {
                graphMorningIsDrawn = true
                checkForAllGraphsDrawn()
            }
            graphAfternoon.addLabel(requireView().findViewById<TextView>(R.id.tempTextAfternoon)) {
                graphAfternoonIsDrawn = true
                checkForAllGraphsDrawn()
            }
            graphEvening.addLabel(requireView().findViewById<TextView>(R.id.tempTextEvening)) {
                graphEveningIsDrawn = true
                checkForAllGraphsDrawn()
            }
            graphOvernight.addLabel(requireView().findViewById<TextView>(R.id.tempTextOvernight)) {
                graphOvernightIsDrawn = true
                checkForAllGraphsDrawn()
            }

            // Colours follow the past count: with historicParts 2, morning and afternoon get past
            // stroke and fill while evening and overnight get future ones. Overnight is always
            // future.
            graphMorning.strokeColor = if (historicParts == 0) strokeColorFuture else strokeColorPast
            graphMorning.setFillColor(if (historicParts == 0) fillcolorTopFuture else fillcolorTopPast, fillcolorBottom)

            graphAfternoon.strokeColor = if (historicParts <= 1) strokeColorFuture else strokeColorPast
            graphAfternoon.setFillColor(if (historicParts <= 1) fillcolorTopFuture else fillcolorTopPast, fillcolorBottom)

            graphEvening.strokeColor = if (historicParts <= 2) strokeColorFuture else strokeColorPast
            graphEvening.setFillColor(if (historicParts <= 2) fillcolorTopFuture else fillcolorTopPast, fillcolorBottom)

            graphOvernight.strokeColor = strokeColorFuture
            graphOvernight.setFillColor(fillcolorTopFuture, fillcolorBottom)

            // Indicators are placed at index 3 of each graph, matching the point whose value the
            // temperature label shows.
            graphMorning.addIndicator(indicator, morningIndicatorPaint)
            graphMorning.setIndicatorPosition(3)
            graphAfternoon.addIndicator(indicator, afternoonIndicatorPaint)
            graphAfternoon.setIndicatorPosition(3)
            graphEvening.addIndicator(indicator, eveningIndicatorPaint)
            graphEvening.setIndicatorPosition(3)
            graphOvernight.addIndicator(indicator, indicatorPaintFuture)
            graphOvernight.setIndicatorPosition(3)

            // Records whether any day part was shown as past in this render.
            TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.SHOWN_HISTORICAL_DATA_ON_TODAY_TAB, historicParts >= 1 )
        }
    }

    /**
     * Errors are ignored, so the view keeps whatever it last showed.
     */
    override fun handleError(t: Throwable) {
        //noop
    }

    /**
     * Runs from each graph's label callback; the lock on the fragment keeps the flag check and
     * callback call together. Nothing happens until all four flags are true and a callback is
     * stored.
     */
    private fun checkForAllGraphsDrawn() {
        synchronized(this) {
            viewAnimationCallbackFunc?.apply {
                if (graphMorningIsDrawn && graphAfternoonIsDrawn && graphEveningIsDrawn && graphOvernightIsDrawn) {
                    // The array holds every graph label followed by the four precipitation icons,
                    // four precipitation texts and four severe badges, in morning-to-overnight
                    // order.
                    val list = arrayListOf<View>()
                    list.addAll(graphMorning.labels)
                    list.addAll(graphAfternoon.labels)
                    list.addAll(graphEvening.labels)
                    list.addAll(graphOvernight.labels)
                    list.addAll(
                        arrayOf(
                            requireView().findViewById<ImageView>(R.id.precipIconMorning),
                            requireView().findViewById<ImageView>(R.id.precipIconAfternoon),
                            requireView().findViewById<ImageView>(R.id.precipIconEvening),
                            requireView().findViewById<ImageView>(R.id.precipIconOvernight),
                            requireView().findViewById<TextView>(R.id.precipTextMorning),
                            requireView().findViewById<TextView>(R.id.precipTextAfternoon),
                            requireView().findViewById<TextView>(R.id.precipTextEvening),
                            requireView().findViewById<TextView>(R.id.precipTextOvernight),
                            requireView().findViewById<ImageView>(R.id.severeBadgeMorning),
                            requireView().findViewById<ImageView>(R.id.severeBadgeAfternoon),
                            requireView().findViewById<ImageView>(R.id.severeBadgeEvening),
                            requireView().findViewById<ImageView>(R.id.severeBadgeOvernight)
                        )
                    )
                    invoke(list.toTypedArray())
                }
            }
        }
    }

    /**
     * Removes the graph views and resets all drawn flags together, so a later animation only fires
     * after the new graphs report drawn.
     */
    private fun clearGraph() {
        requireView().findViewById<LinearLayout>(R.id.graphContainerMorning).removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.graphContainerAfternoon).removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.graphContainerEvening).removeAllViews()
        requireView().findViewById<LinearLayout>(R.id.graphContainerOvernight).removeAllViews()

        graphMorningIsDrawn = false
        graphAfternoonIsDrawn = false
        graphEveningIsDrawn = false
        graphOvernightIsDrawn = false
    }

    /**
     * Returns day-part and temperature texts to full alpha, normal typeface and the future stroke
     * colour, and precipitation views to full alpha. Overnight precipitation views are not reset
     * because handleData never dims them.
     */
    private fun resetTexts() {
        requireView().findViewById<TextView>(R.id.dayPartTextMorning).alpha = 1.0f
        requireView().findViewById<TextView>(R.id.dayPartTextAfternoon).alpha = 1.0f
        requireView().findViewById<TextView>(R.id.dayPartTextEvening).alpha =  1.0f
        requireView().findViewById<TextView>(R.id.dayPartTextOvernight).alpha = 1.0f
        requireView().findViewById<TextView>(R.id.dayPartTextMorning).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<TextView>(R.id.dayPartTextAfternoon).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<TextView>(R.id.dayPartTextEvening).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<TextView>(R.id.dayPartTextOvernight).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<TextView>(R.id.tempTextMorning).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<TextView>(R.id.tempTextAfternoon).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<TextView>(R.id.tempTextEvening).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<TextView>(R.id.tempTextOvernight).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<TextView>(R.id.tempTextMorning).alpha = 1.0f
        requireView().findViewById<TextView>(R.id.tempTextAfternoon).alpha = 1.0f
        requireView().findViewById<TextView>(R.id.tempTextEvening).alpha = 1.0f
        requireView().findViewById<TextView>(R.id.tempTextOvernight).alpha = 1.0f
        requireView().findViewById<TextView>(R.id.precipTextMorning).alpha = 1.0f
        requireView().findViewById<TextView>(R.id.precipTextAfternoon).alpha = 1.0f
        requireView().findViewById<TextView>(R.id.precipTextEvening).alpha = 1.0f
        requireView().findViewById<ImageView>(R.id.precipIconMorning).alpha = 1.0f
        requireView().findViewById<ImageView>(R.id.precipIconAfternoon).alpha = 1.0f
        requireView().findViewById<ImageView>(R.id.precipIconEvening).alpha = 1.0f
        val strokeColorFuture = temperatureGraph.strokeColorFuture
        requireView().findViewById<TextView>(R.id.tempTextMorning).setTextColor(strokeColorFuture)
        requireView().findViewById<TextView>(R.id.tempTextAfternoon).setTextColor((strokeColorFuture))
        requireView().findViewById<TextView>(R.id.tempTextEvening).setTextColor(strokeColorFuture)
        requireView().findViewById<TextView>(R.id.tempTextOvernight).setTextColor(strokeColorFuture)
    }

    /**
     * An Int is shown as a chance only above 10, so 10 gives an empty string and 40 gives the
     * chance text. A Double is shown as an amount range when it rounds to at least one hundredth:
     * 0.004 rounds to 0 and is hidden, 0.005 rounds to 1 and is shown. Null and any other Number
     * type give an empty string.
     */
    private fun getPrecip(dayPartPrecip: Number?): String {
        return if (dayPartPrecip is Int && dayPartPrecip > 10)
            resources.getString(R.string.chart_precip_chance, dayPartPrecip)
        else if (dayPartPrecip is Double && Math.round(dayPartPrecip * 100) > 0) {
            getPrecipAmountRange(dayPartPrecip)
        }
        else ""
    }

    /**
     * English units: below 0.5 and 0.5 up to 1 use fixed strings, otherwise floor and ceil bound
     * the amount, e.g. 2.3 gives 2 and 3, while a whole 2.0 gives 2 and 2. Other units use
     * millimetre buckets.
     */
    private fun getPrecipAmountRange(precipAmount: Double): String {
        return if (DataUnits.getCurrentUnitType() == UnitType.ENGLISH) {
            when {
                precipAmount < 0.5 -> resources.getString(R.string.chart_precip_range_in_less_than_half)
                precipAmount < 1 -> resources.getString(R.string.chart_precip_range_in_half_to_one)
                else -> resources.getString(R.string.chart_precip_range_in, floor(precipAmount).toInt(), ceil(precipAmount).toInt())
            }
        } else {
            when {
                // Example: 27.4 minus 27.4 % 10 is 20.0, giving the range 20 to 30; below 10 a
                // fixed string is used.
                precipAmount < 10.0 -> resources.getString(R.string.chart_precip_range_mm_less_than_ten)
                // range of the 10 mm step the amount falls in
                else -> precipAmount.let { it - it % 10 }.run { resources.getString(R.string.chart_precip_range_mm, this.toInt(), this.plus(10).toInt()) }
            }
        }
    }

    /**
     * Builds one unattached graph with default future colours, the shared stroke width and
     * smoothing off; callers override colours after. Start and end points are converted to Float
     * and stay null when null.
     */
    private fun createGraph(temperatures: List<Int?>, minWindowTemp: Int, maxWindowTemp: Int, drawStartPointTemp: Int?, drawEndPointTemp: Int?): WeatherGraph {
        val niceTemps = mutableListOf<Float>()
        // A single null discards the whole list, so the graph receives no points at all rather
        // than a list with gaps.
        if (!temperatures.contains(null)) {
            for (temperature in temperatures.filterNotNull()) {
                niceTemps.add(temperature.toFloat())
            }
        }
        return WeatherGraph(context!!, niceTemps, minWindowTemp, maxWindowTemp, drawStartPointTemp?.toFloat(), drawEndPointTemp?.toFloat()).apply {
            strokeWidth = temperatureGraph.strokeWidth
            strokeColor = temperatureGraph.strokeColorFuture
            setFillColor(temperatureGraph.fillColorTopFuture, temperatureGraph.fillColorBottom)
            smoothing = false
        }
    }
}
