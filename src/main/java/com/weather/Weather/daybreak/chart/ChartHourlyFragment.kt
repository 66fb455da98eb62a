/*
 * Shows an hourly temperature chart as a horizontal list, fed by an injected presenter, and
 * reports scroll distances to a home-screen scroll coordinator. Weather data reaches the presenter
 * through setWeatherDataWithViewAnimation, and the presenter answers through handleData with a
 * temperature range and hour entries. handleData then installs a fresh adapter and scrolls to the
 * current hour. The coordinator is wired in onViewCreated only if it was set by then; otherwise
 * setupHomeScreenScrollCoordinator has to be called again later. Once the adapter reports the
 * chart drawn past the last visible item, the visible items' sub-views go to the animation
 * callback.
 */
package com.weather.Weather.daybreak.chart

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weather.Weather.R
import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.insights.CoordinatedScrollRecyclerView
import com.weather.Weather.daybreak.HomeScreenScrollCoordinator
import com.weather.dal2.weatherdata.WeatherForLocation
import javax.inject.Inject

class ChartHourlyFragment : Fragment(), ChartHourlyView, WeatherDataAnimationViewHolder {

    override var viewAnimationCallbackFunc: ((Array<View?>) -> Unit)? = null

    @Inject
    lateinit var localyticsHandler: LocalyticsHandler

    @Inject
    lateinit var presenterChart: ChartHourlyPresenter

    private lateinit var adapter: ChartHourlyAdapter
    private var chartItemWidth = 0
    private var homeScreenScrollCoordinator: HomeScreenScrollCoordinator? = null
    fun setHomeScreenScrollCoordinator(homeScreenScrollCoordinator: HomeScreenScrollCoordinator?) {
        this.homeScreenScrollCoordinator = homeScreenScrollCoordinator
    }

    override fun setWeatherDataWithViewAnimation(value: Pair<WeatherForLocation?, ((Array<View?>) -> Unit)?>?) {

        value?.let {
            // A null weather value drops the whole pair, so its callback is not stored either.
            val weatherData = it.first ?: return@let
            // A null callback keeps the one stored earlier rather than clearing it.
            viewAnimationCallbackFunc = it.second ?: viewAnimationCallbackFunc
            presenterChart.onWeatherData(weatherData)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.hourly_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection has to come before building the adapter, which takes localyticsHandler.
        FlagshipApplication.getInstance().appDiComponent.inject(this)

        (requireView().findViewById<View>(R.id.chartRecyclerViewHourly) as CoordinatedScrollRecyclerView).setHasFixedSize(true)
        (requireView().findViewById<View>(R.id.chartRecyclerViewHourly) as CoordinatedScrollRecyclerView).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // Starts with an empty list and a zero range until handleData supplies real hours.
        adapter = ChartHourlyAdapter(context as Context, emptyList(), 0, 0, localyticsHandler)
        (requireView().findViewById<View>(R.id.chartRecyclerViewHourly) as CoordinatedScrollRecyclerView).setAdapter(adapter)

        FlagshipApplication.getInstance().appDiComponent.inject(this)

        // The distance methods multiply item counts by this width, so they assume every item is
        // this wide.
        chartItemWidth = view.resources.getDimensionPixelSize(R.dimen.hourly_chart_item_width)

        setupHomeScreenScrollCoordinator()

        // Attached last so the list, adapter and item width are ready for any presenter callback.
        presenterChart.attachView(this)
    }

    fun setupHomeScreenScrollCoordinator() {
        homeScreenScrollCoordinator?.run {
            // The coordinator may be set before injection has run, so this guard stops the
            // presenter being read while it is uninitialized.
            if (this@ChartHourlyFragment::presenterChart.isInitialized) {
                setHourlyGraphRecyclerView((requireView().findViewById<View>(R.id.chartRecyclerViewHourly) as CoordinatedScrollRecyclerView))
                setHourlyScrollInfoProvider(presenterChart)
                setUpHourlyScrollListeners()
            }
        }
    }

    override fun onDestroyView() {
        // Detaching before super means the presenter stops calling into a view that is being torn
        // down.
        presenterChart.detachView()

        super.onDestroyView()
    }

    override fun handleData(minTemp: Int, maxTemp: Int, hourDataList: List<HourData>) {
        context?.run {
            // Fall back to the first item when no hour is marked as "Now".
            val currentHourPosition = hourDataList.indexOfFirst { it.type == HourType.NOW }
            // For hours of type PAST, NOW and FUTURE, this gives 1; with no NOW entry, the list
            // opens at 0.
            val itemPosition = if (currentHourPosition != -1) currentHourPosition else 0

            // A new adapter is built on each call, and it carries listChartIsDrawnCallback so
            // drawing can start the animation.
            val hourlyAdapter = ChartHourlyAdapter(this, hourDataList, minTemp, maxTemp, localyticsHandler, listChartIsDrawnCallback)
            requireView().findViewById<CoordinatedScrollRecyclerView>(R.id.chartRecyclerViewHourly).adapter = hourlyAdapter
            // Scroll to the end first, then back to the current hour.
            requireView().findViewById<CoordinatedScrollRecyclerView>(R.id.chartRecyclerViewHourly).scrollToPosition(hourlyAdapter.itemCount)
            requireView().findViewById<CoordinatedScrollRecyclerView>(R.id.chartRecyclerViewHourly).scrollToPosition(itemPosition)
        }
    }

    /**
     * Errors are ignored, so the chart keeps whatever it showed before.
     */
    override fun handleError(t: Throwable) {
    }

    override fun is24Hours() = DateFormat.is24HourFormat(context)

    override fun scrollGraphBy(dx: Int) {
        requireView().findViewById<CoordinatedScrollRecyclerView>(R.id.chartRecyclerViewHourly)?.run {
            scrollBy(dx, 0)
        }
    }

    /**
     * For target 10, first visible 7 and an item width of 60, the result is 180. It is null when
     * there is no context or no target.
     */
    override fun getScrollDistanceToEdgeFromFirstVisibleItem(targetItemPosition: Int?): Int? {
        return if (context != null &&
                requireView().findViewById<CoordinatedScrollRecyclerView>(R.id.chartRecyclerViewHourly) != null &&
                targetItemPosition != null
        ) {
            val firstVisibleItemPosition =
                    (requireView().findViewById<CoordinatedScrollRecyclerView>(R.id.chartRecyclerViewHourly).layoutManager as LinearLayoutManager)
                            .findFirstVisibleItemPosition()
            (targetItemPosition - firstVisibleItemPosition) * chartItemWidth
        } else {
            null
        }
    }

    /**
     * The result is negative when the target lies before the last visible item.
     */
    override fun getScrollDistanceToEdgeFromLastVisibleItem(targetItemPosition: Int?): Int? {
        return if (context != null &&
                requireView().findViewById<CoordinatedScrollRecyclerView>(R.id.chartRecyclerViewHourly) != null &&
                targetItemPosition != null
        ) {
            val lastVisibleItemPosition =
                    (requireView().findViewById<CoordinatedScrollRecyclerView>(R.id.chartRecyclerViewHourly).layoutManager as LinearLayoutManager)
                            .findLastVisibleItemPosition()
            (targetItemPosition - lastVisibleItemPosition) * chartItemWidth
        } else {
            null
        }
    }

    /**
     * Shifts the edge distance so the target lands mid-screen. With a width of 1080, an item width
     * of 60 and an edge distance of 180, the result is 180 - (540 - 30) = -330.
     */
    override fun getScrollDistanceToCenterFromFirstVisibleItem(targetItemPosition: Int?): Int? {
        return getScrollDistanceToEdgeFromFirstVisibleItem(targetItemPosition)?.let {
            val recyclerViewWidth = requireView().findViewById<CoordinatedScrollRecyclerView>(R.id.chartRecyclerViewHourly).width
            it - ((recyclerViewWidth / 2) - (chartItemWidth / 2))
        }
    }

    /**
     * Locks on the fragment so overlapping draw reports build one animation list at a time.
     */
    private val listChartIsDrawnCallback: (totalLength: Int) -> Unit = { totalLength ->
        synchronized(this) {
            (requireView().findViewById<CoordinatedScrollRecyclerView>(R.id.chartRecyclerViewHourly)).let {
                val lm = it.layoutManager as? LinearLayoutManager
                // Falls back to 0 when the layout manager is missing or is not linear.
                val last = lm?.findLastVisibleItemPosition() ?: 0

                // Once the last visible item is drawn, animate all visible items.
                if (totalLength >= last) {
                    val animationList = mutableListOf<View?>()

                    // Counts from position 0, not from the first visible item; positions without a
                    // laid-out view add null entries.
                    for (itemNumber in 0..last) {
                        val itemView = lm?.findViewByPosition(itemNumber)
                        animationList.add(itemView?.findViewById<View>(R.id.hour_ll))
                        animationList.add(itemView?.findViewById<View>(R.id.label_ll))
                        animationList.add(itemView?.findViewById<View>(R.id.icon_ll))
                        animationList.add(itemView?.findViewById<View>(R.id.temp_ll))
                    }
                    // Hands over four views per position, in the order hour, label, icon,
                    // temperature.
                    viewAnimationCallbackFunc?.invoke(animationList.toTypedArray())
                }
            }
        }
    }
}
