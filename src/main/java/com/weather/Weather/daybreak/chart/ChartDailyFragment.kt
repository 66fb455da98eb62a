/*
 * Shows the daily forecast as a horizontal RecyclerView chart and runs the view side of a
 * presenter pairing. Weather data comes in through setWeatherDataWithViewAnimation and goes to the
 * presenter, which calls back into handleData; handleData builds an adapter and then collects item
 * views for the animation callback once layout finishes. Dependencies are injected in
 * onViewCreated, so presenterChart is not usable before then. The scroll coordinator uses the
 * presenter as its scroll-info provider and this fragment to move the chart. The scroll-distance
 * methods turn item positions into pixels using chartItemWidth.
 */
package com.weather.Weather.daybreak.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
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
import kotlin.Pair

/**
 * A fragment that is responsible for displaying the daily forecast chart module.
 */
class ChartDailyFragment : Fragment(), ChartDailyView, WeatherDataAnimationViewHolder {

    @Inject lateinit var presenterChart: ChartDailyPresenter
    @Inject lateinit var localyticsHandler: LocalyticsHandler
    /**
     * Can be set before the view exists, but it is wired up only in
     * setupHomeScreenScrollCoordinator, which needs the view and the injected presenter.
     */
    private var homeScreenScrollCoordinator: HomeScreenScrollCoordinator? = null
    fun setHomeScreenScrollCoordinator(homeScreenScrollCoordinator: HomeScreenScrollCoordinator?) {
        this.homeScreenScrollCoordinator = homeScreenScrollCoordinator
    }
    /**
     * Chart item width, read once from the resources in [onViewCreated]
     */
    private var chartItemWidth: Int = 0

    /**
     * A null pair or null weather is ignored, and a null callback keeps the earlier one. Calling
     * this before onViewCreated makes the lateinit presenterChart throw
     * UninitializedPropertyAccessException.
     */
    override fun setWeatherDataWithViewAnimation(value: Pair<WeatherForLocation?, ((Array<View>) -> Unit)?>?) {
        val (weatherForLocation, animationCallback) = value ?: Pair(null, null)

        if (weatherForLocation != null) {
            viewAnimationCallbackFunc = animationCallback ?: viewAnimationCallbackFunc
            presenterChart.onWeatherData(weatherForLocation)
        }
    }

    /**
     * When we perform layout resolution we pass this callback to the fragments so they can rearrange
     * the way in which their views are animated in/out.
     */
    override var viewAnimationCallbackFunc: ((Array<View>) -> Unit)? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.daily_fragment, container, false)

    override fun handleData(minTemp: Int, maxTemp: Int, dayDataList: List<DayData>, isDayInPast: Boolean) {
        // Returns without drawing while the fragment has no context.
        val activity = context ?: return
        // Each data update gets a fresh adapter and registers a new one-shot layout listener.
        val adapter = ChartDailyAdapter(activity, dayDataList, minTemp, maxTemp, isDayInPast, localyticsHandler)
        val recyclerView = (requireView().findViewById(R.id.chartRecyclerViewDaily) as RecyclerView)
        recyclerView.adapter = adapter
        checkForListLayout()
    }

    /**
     * A listener that will be run when the RecyclerView has been laid out.
     */
    private fun checkForListLayout() {
        // The listener removes itself first, so only the next layout pass runs the animation hook.
        requireView().findViewById<RecyclerView>(R.id.chartRecyclerViewDaily).viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                requireView().findViewById<RecyclerView>(R.id.chartRecyclerViewDaily).viewTreeObserver.removeOnGlobalLayoutListener(this)

                val recyclerView = (requireView().findViewById(R.id.chartRecyclerViewDaily) as RecyclerView)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                // With no LinearLayoutManager this falls back to 0, so just position 0 is scanned.
                // On an empty list findLastVisibleItemPosition gives NO_POSITION (-1), the loop
                // does not run, and the array is empty.
                val fidx = layoutManager?.findLastVisibleItemPosition() ?: 0
                val views = mutableListOf<View?>()
                // Each position adds five slots in a fixed order (date, icon, high, slider, low).
                // For example, fidx 2 gives 15 entries, and item 1's high label sits at index
                // 1*5+2 = 7.
                for (i in 0..fidx) {
                    // Missing items still contribute null entries so the array layout stays fixed
                    val itemView = layoutManager?.findViewByPosition(i)
                    val dateLabel = itemView?.findViewById<View?>(R.id.dateLabel)
                    val dayImage = itemView?.findViewById<View?>(R.id.dayImage)
                    val highLabel = itemView?.findViewById<View?>(R.id.pinMarkerHighLabel)
                    val sliderView = itemView?.findViewById<View?>(R.id.pinMarkerSliderView)
                    val lowLabel = itemView?.findViewById<View?>(R.id.pinMarkerLowLabel)

                    views.add(dateLabel)
                    views.add(dayImage)
                    views.add(highLabel)
                    views.add(sliderView)
                    views.add(lowLabel)
                }

                // The array goes out as built, null slots included, so the callback can rely on
                // the five-per-item indexing.
                viewAnimationCallbackFunc?.invoke(views.toTypedArray() as Array<View>)
            }
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupHomeScreenScrollCoordinator and attachView, because both read
        // presenterChart.
        FlagshipApplication.getInstance().appDiComponent.inject(this)
        requireView().findViewById<CoordinatedScrollRecyclerView>(R.id.chartRecyclerViewDaily).setHasFixedSize(true)
        (requireView().findViewById(R.id.chartRecyclerViewDaily) as RecyclerView).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // Until this runs, chartItemWidth stays 0 and every scroll distance comes out as 0.
        this.chartItemWidth = view.resources.getDimensionPixelSize(R.dimen.daily_chart_item_width)
        setupHomeScreenScrollCoordinator()
        // Attached last, so any view call from the presenter finds the layout manager and item
        // width already set.
        presenterChart.attachView(this)
    }

    fun setupHomeScreenScrollCoordinator() {
        // Skips wiring when injection has not happened yet.
        if (!::presenterChart.isInitialized) { return }
        homeScreenScrollCoordinator?.let {
            it.setDailyGraphRecyclerView(requireView().findViewById(R.id.chartRecyclerViewDaily))
            it.setDailyScrollInfoProvider(presenterChart)
            it.setUpDailyScrollListeners()
        }
    }
    override fun onDestroyView() {
        // Detaching before the view is torn down stops the presenter from calling into a view that
        // is going away.
        presenterChart.detachView()
        super.onDestroyView()
    }

    /**
     *  Asks the recyclerview to scroll to the proper offset
     */
    override fun scrollGraphBy(dx: Int) {
        val rcv = requireView().findViewById<RecyclerView>(R.id.chartRecyclerViewDaily)
        // Only moves horizontally, matching the horizontal layout manager.
        rcv?.scrollBy(dx, 0)
    }

    /**
     * Turns item position into scroll distance that will allow item to be placed on the
     * left most edge of the screen.
     */
    override fun getScrollDistanceToEdgeFromFirstVisibleItem(targetItemPosition: Int): Int? {
        // Returns null while the fragment has no context, which lets callers skip scrolling.
        if (context == null || requireView().findViewById<RecyclerView>(R.id.chartRecyclerViewDaily) == null) return null
        val layoutMgr = (requireView().findViewById<RecyclerView>(R.id.chartRecyclerViewDaily).layoutManager) as LinearLayoutManager
        val firstItemPosition = layoutMgr.findFirstVisibleItemPosition()
        // For example, with the first visible item at 3, target 5 and item width 100, this gives 2
        // * 100 = 200. A target left of the first visible item gives a negative distance.
        val nbrPositionsAwayFromLeftEdge = targetItemPosition - firstItemPosition
        val distanceToLeftEdge = nbrPositionsAwayFromLeftEdge * chartItemWidth
        return distanceToLeftEdge
    }


    /**
     * Turns item position into scroll distance that will allow item to be placed on the
     * right most edge of the screen.
     */
    override fun getScrollDistanceToEdgeFromLastVisibleItem(targetItemPosition: Int): Int? {
        if (context == null || requireView().findViewById<RecyclerView>(R.id.chartRecyclerViewDaily) == null) return null
        val layoutMgr = (requireView().findViewById<RecyclerView>(R.id.chartRecyclerViewDaily).layoutManager) as LinearLayoutManager
        val lastItemPosition = layoutMgr.findLastVisibleItemPosition()
        // For example, with the last visible item at 6, target 8 and item width 120, this gives
        // 240. A target already inside the visible range gives zero or a negative value.
        val nbrPositionsAwayFromRightEdge = targetItemPosition - lastItemPosition
        val distanceToRightEdge = nbrPositionsAwayFromRightEdge * chartItemWidth
        return distanceToRightEdge
    }

    /**
     * Turns item position into scroll distance that will allow item to be placed at
     * the center of the screen.
     */
    override fun getScrollDistanceToCenterFromFirstVisibleItem(targetItemPosition: Int): Int? {
        val scrollDistanceToEdgeFromFirstVisibleItem = getScrollDistanceToEdgeFromFirstVisibleItem(targetItemPosition)
        return scrollDistanceToEdgeFromFirstVisibleItem?.let {
            // For example, with a 1000 px RecyclerView, 120 px items and an edge distance of 240,
            // the result is 240 - (500 - 60) = -200.
            val viewHalfWidth = requireView().findViewById<RecyclerView>(R.id.chartRecyclerViewDaily).width / 2
            val itemHalfWidth = chartItemWidth / 2
            it - (viewHalfWidth - itemHalfWidth)
        }
    }

    /**
     * Errors are swallowed, so the chart keeps whatever it last showed.
     */
    override fun handleError(t: Throwable) {

    }
}
