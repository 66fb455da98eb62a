/*
 * Sizes the home screen's anchor, chart and heads-up containers from the device's screen category
 * and measured screen heights. The constructor captures the available screen size from the
 * configuration and builds a default UiHelper. The host calls setHeights with the real screen size
 * and a view's position and height, which stores the heights and runs start. Under a lock shared
 * by all instances, the three stored dimensions are cleared, then a fixed-percentage layout or an
 * equal-split layout is chosen by category. One-shot layout listeners log every container's size
 * once all three stored dimensions are non-null.
 */
package com.weather.Weather.daybreak

import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.weather.Weather.R
import com.weather.Weather.app.StatusBarUtil
import com.weather.Weather.daybreak.anchor.HomeScreenAnchorView
import com.weather.Weather.daybreak.anchor.HomescreenViewUtil
import com.weather.Weather.daybreak.chart.ChartContainerView
import com.weather.Weather.daybreak.headsup.HeadsupContainerView
import com.weather.Weather.util.ScreenUtils
import com.weather.baselib.util.validation.TwcPreconditions
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.ui.Dimension
import com.weather.util.ui.UIUtil

import kotlin.math.ceil

/**
 * A class that manages the UI of the anchor/chart/headsup containers at a high level.
 */
class HomescreenUiCoordinator(private val activityContext: Context, private val view: HomeScreenView) {

    /**
     * Width and height in px from the configuration's dp values, with the status bar height added
     * to the height; the layout pass is skipped if either is 0.
     */
    private var twcAvailableScreenDimens: Dimension // all dimens in px, unless converted to dp
    // the homescreen UI is fully initialized as soon as these are non-null
    // initialize according to device type and the available screen matrices at layout to populate these values
    private var anchorViewDimens: Dimension? = null
    private var chartContainerDimens: Dimension? = null
    private var headsupContainerDimens: Dimension? = null
    private var defaultUiHelper: UiHelper
    /**
     * Real screen height in px from setHeights; 0 until setHeights runs, which makes the
     * equal-split layout fall back to twcAvailableScreenDimens.height.
     */
    private var screenHeight: Int = 0
    /**
     * Bottom edge in px of the view measured by setHeights; screenHeight minus this is the gap
     * subtracted as "status bar" height.
     */
    private var appHeight: Int = 0

    /**
     * Supplies the anchor and heads-up ad dimensions and a way to run code after the next layout
     * pass.
     */
    interface UiHelper {
        val anchorPercentageDimens: Dimension
        val headsUpAdsDimens: Dimension
        fun addOnGlobalLayoutListener(view: View, vto: ViewTreeObserver?, layoutListener: Runnable)
    }

    /**
     * Fails fast if any of the feed, anchor, chart or heads-up views is null, before any size is
     * computed.
     */
    init {
        TwcPreconditions.checkNotNull(view.mainFeed)
        TwcPreconditions.checkNotNull(view.anchor)
        TwcPreconditions.checkNotNull(view.chart)
        TwcPreconditions.checkNotNull(view.headsUp)
        val resources = activityContext.resources
        val configuration = resources.configuration


        // Rounds up so a fractional dp-to-px result never shrinks the available width.
        val screenWidthInPx = ceil(UIUtil.convertDpToPixel(configuration.screenWidthDp, activityContext).toDouble()).toInt()
        // Add the statusBar to the top, since the whole screen is available space once the fullscreen flag is set.
        // The content will appear initially underneath the status bar,
        // so "screenHeight" is the available screen space plus the status bar
        val screenHeightInPx = (ceil(UIUtil.convertDpToPixel(configuration.screenHeightDp, activityContext).toDouble()).toInt()
                + StatusBarUtil.getStatusBarHeight(activityContext))
        twcAvailableScreenDimens = Dimension(screenWidthInPx, screenHeightInPx)

        LogUtil.d(TAG, LoggingMetaTags.TWC_UI,
                "Initializing available screen dimens (status + toolbar + homescreen): Width = $screenWidthInPx px (${configuration.screenWidthDp} dp)" +
                        " Height = $screenHeightInPx px (${UIUtil.convertPixelToDp(screenHeightInPx, activityContext)} dp)")


        // Both dimension getters recompute from twcAvailableScreenDimens on every access rather
        // than caching a value.
        defaultUiHelper = object : UiHelper {
            override val anchorPercentageDimens: Dimension
                get() = HomescreenViewUtil.getDimensionForAnchor(activityContext, twcAvailableScreenDimens)

            override val headsUpAdsDimens: Dimension
                get() = HomescreenViewUtil.getDimensionForHeadsUpAds(activityContext, twcAvailableScreenDimens)

            override fun addOnGlobalLayoutListener(view: View, vto: ViewTreeObserver?, layoutListener: Runnable) {
                // With no observer the listener is never added and the runnable never runs.
                vto ?: return
                // one-shot listener: detaches itself from the given observer after the first layout pass
                val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed before running so the callback fires once even if it triggers
                        // another layout.
                        vto.removeOnGlobalLayoutListener(this)
                        layoutListener.run()
                    }
                }
                vto.addOnGlobalLayoutListener(globalLayoutListener)
            }
        }
    }

    /**
     * Needs setHeights to have stored screenHeight and appHeight first, or the formulas run with 0
     * heights.
     */
    internal fun start() {
        initializePositioningAndHeights(view.anchor, view.chart, view.headsUp)
    }

    /**
     * Initialize the positioning of content within containers and heights.
     */
    private fun initializePositioningAndHeights(anchorContainer: HomeScreenAnchorView,
                                                chartView: ChartContainerView,
                                                headsupContainer: HeadsupContainerView) {
        // Holds the companion lock so a reset and recompute cannot interleave with
        // isHomescreenLayoutInitialized.
        synchronized(lock) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Starting initializing homescreen layout positioning and heights")
            // A zero dimension means the configuration gave no usable size; the stored dimensions
            // are left as they were.
            if (twcAvailableScreenDimens.height == 0 || twcAvailableScreenDimens.width == 0) {
                LogUtil.w(TAG, LoggingMetaTags.TWC_UI, "Invalid available screen dimens")
                return
            }

            // reset the initialized state
            anchorViewDimens = null
            chartContainerDimens = null
            headsupContainerDimens = null

            // sets the anchor and chart container dimens depending on the screen real estate
            val deviceType: ScreenCategories = ScreenCategories.getDeviceType(activityContext)

            onHandleScreenCategory(deviceType, anchorContainer, chartView, headsupContainer)
        }
    }

    private fun onHandleScreenCategory(screenCategory: ScreenCategories,
                                       anchorContainer: HomeScreenAnchorView,
                                       chartView: ChartContainerView,
                                       headsupContainer: HeadsupContainerView
    ) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Daybreak Screen Category = ${screenCategory.getName(activityContext)}")
        // Runs for every category, so headsupContainerDimens is set before either layout branch.
        setInsightAdContainerHeight(headsupContainer)

        // These two categories take a share of the screen set by the anchor_percentage resource;
        // this branch does not set anchorViewDimens or chartContainerDimens, so
        // isHomescreenLayoutInitialized stays false for them.
        if (screenCategory == ScreenCategories.MILLI || screenCategory == ScreenCategories.REGULAR) {

            view.anchorLayoutParams.verticalWeight = 0f // disable constraintlayout vertical weight

            // -- set chart dimensions heights of the chart container to WRAP_CONTENT.
            val chartConstraintLayoutParams = view.chartLayoutParams
            chartConstraintLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            chartConstraintLayoutParams.verticalWeight = 0f // disable constraintlayout vertical weight

            val typedValue = TypedValue()
            // Reads anchor_percentage as a raw float; screenHeight times it is the anchor share
            // passed to the chart formula, e.g. 2000 px × 0.4 = 800.
            activityContext.resources.getValue(R.dimen.anchor_percentage, typedValue, true)

            // then, set the anchor dimens from the percentage
            setAnchorHeight(anchorContainer, defaultUiHelper.anchorPercentageDimens)
            // and vice-versa, set the chart dimens
            getChartDimens(chartView, (screenHeight * typedValue.float).toInt())
        } else {
            setAnchorAndChartToEqualHeight(anchorContainer, chartView)
        }

        // Only REGULAR and KILO show the top ad background; all other categories remove it from
        // layout.
        val bg = headsupContainer.findViewById<View>(R.id.regular_kilo_top_ad_space_bg)
        if (screenCategory == ScreenCategories.REGULAR || screenCategory == ScreenCategories.KILO) {
            // show top AD div
            bg.visibility = View.VISIBLE
        } else {
            bg.visibility = View.GONE
        }
    }

    private fun setAnchorHeight(anchorContainer: HomeScreenAnchorView, dimension: Dimension) {

        // NOTE: IF YOU CHANGE THIS, CHECK setAnchorAndChartToEqualHeight()
        val typedValue = TypedValue()
        activityContext.resources.getValue(R.dimen.anchor_percentage, typedValue, true)
        // Anchor share of the screen minus toolbar and system status bar, e.g. 2000 × 0.4 − (140 +
        // 60) = 600 px.
        val anchorHeight = (screenHeight * typedValue.float) - (activityContext.resources.getDimension(R.dimen.toolbar_height)  + ScreenUtils.getSystemStatusBarHeight(activityContext.resources))
        anchorContainer.layoutParams.height = anchorHeight.toInt()
    }

    private fun setAnchorDimensions(anchorContainer: HomeScreenAnchorView, anchorDimens: Dimension) {
        this.anchorViewDimens = anchorDimens
        // Sets the stored field first, so it is non-null for the !! reads here and counts toward
        // initialization.
        anchorContainer.setHeightWidth(this.anchorViewDimens!!.width, this.anchorViewDimens!!.height)

        LogUtil.d(TAG, LoggingMetaTags.TWC_UI,
                "Anchor height = ${this.anchorViewDimens!!.height} px (${UIUtil.convertPixelToDp(this.anchorViewDimens!!.height, activityContext)} dp)")
    }

    private fun getChartDimens(chartView: ChartContainerView, anchorHeight: Int) {
        // Tab bar height is truncated to an int before the sum, while bottom nav stays a float
        // until the final toInt.
        val tabBarHeightPixels = activityContext.resources.getDimension(R.dimen.sliding_tab_bar_height).toInt()
        val bottomNavigationHeightPixels = activityContext.resources.getDimension(R.dimen.bottom_nav_height)
        val adsHeight = defaultUiHelper.headsUpAdsDimens.height
        // Gap between the real screen bottom and the measured view's bottom.
        val statusBarHeight = screenHeight - appHeight

        // The chart gets what remains, e.g. 2000 − (100 + 150 + 800 + 120 + 60) = 770 px.
        val chartHeight = screenHeight -
                (tabBarHeightPixels + adsHeight + anchorHeight + bottomNavigationHeightPixels + statusBarHeight).toInt()
        chartView.layoutParams.height = chartHeight
    }

    private fun setChartHeight(chartView: ChartContainerView, chartDimens: Dimension) {
        val viewTreeObserver = chartView.viewTreeObserver
        // The listener is registered before the dimensions are stored, and its check runs only
        // after the next layout pass.
        defaultUiHelper.addOnGlobalLayoutListener(chartView, viewTreeObserver,
                Runnable {
                    checkInitialized()
                    LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "chartView after layout = ${chartView.height} px (${UIUtil.convertPixelToDp(chartView.height, activityContext)} dp)")
                })

        this.chartContainerDimens = chartDimens
        // Width and height come from the Dimension built by the equal-split layout.
        chartView.setHeightWidth(this.chartContainerDimens!!.width, this.chartContainerDimens!!.height)

        LogUtil.d(TAG, LoggingMetaTags.TWC_UI,
                "Chart height = ${this.chartContainerDimens!!.height} px (${UIUtil.convertPixelToDp(this.chartContainerDimens!!.height, activityContext)} dp)")
    }

    private fun setAnchorAndChartToEqualHeight(anchorContainer: HomeScreenAnchorView, chartView: ChartContainerView) {
        view.anchorLayoutParams.verticalWeight = 0f // disable constraintlayout vertical weight

        val chartConstraintLayoutParams = view.chartLayoutParams
        chartConstraintLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        chartConstraintLayoutParams.verticalWeight = 0f // disable constraintlayout vertical weight

        val tabBarHeightPixels = activityContext.resources.getDimension(R.dimen.sliding_tab_bar_height).toInt()
        val bottomNavigationHeightPixels = activityContext.resources.getDimension(R.dimen.bottom_nav_height)
        val depthHeight = 0.5f
        val borderHeight = activityContext.resources.getDimension(R.dimen.sliding_tab_bottom_line_height)

        val adsHeight = defaultUiHelper.headsUpAdsDimens.height
        val statusBarHeight = screenHeight - appHeight

        // screenHeight is 0 when setHeights has not run, so the whole available height is used
        // without subtracting any bars.
        val spaceLeftForAnchorAndChart: Int = when (screenHeight) {
            0 -> twcAvailableScreenDimens.height
            else -> screenHeight - (tabBarHeightPixels + adsHeight + bottomNavigationHeightPixels + depthHeight + statusBarHeight + borderHeight).toInt()
        }

        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Screen Height = ${twcAvailableScreenDimens.height} px (${UIUtil.convertPixelToDp(twcAvailableScreenDimens.height, activityContext)} dp)")
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "statusBarHeight Height = $tabBarHeightPixels px ($${UIUtil.convertPixelToDp(tabBarHeightPixels, activityContext)} dp)")
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "view.getTabs().height = ${view.tabs.height} px ($${UIUtil.convertPixelToDp(view.tabs.height, activityContext)} dp)")
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "defaultUiHelper.headsUpAdsDimens.height = ${defaultUiHelper.headsUpAdsDimens.height} px ($${UIUtil.convertPixelToDp(defaultUiHelper.headsUpAdsDimens.height, activityContext)} dp)")

        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "spaceLeftForAnchorAndChart = $spaceLeftForAnchorAndChart px ($${UIUtil.convertPixelToDp(spaceLeftForAnchorAndChart, activityContext)} dp)")

        // Half the space minus toolbar and system status bar, e.g. 1568 / 2 − (140 + 60) = 584 px;
        // the integer division happens before the float subtraction.
        val newAnchorHeight = ((spaceLeftForAnchorAndChart / 2) - (activityContext.resources.getDimension(R.dimen.toolbar_height)  + ScreenUtils.getSystemStatusBarHeight(activityContext.resources))).toInt()
        // A negative height falls back to half the available screen height.
        val newAnchorDimens = when (newAnchorHeight < 0) {
            true -> Dimension(twcAvailableScreenDimens.width, twcAvailableScreenDimens.height / 2)
            false -> Dimension(twcAvailableScreenDimens.width, newAnchorHeight)
        }

        setAnchorDimensions(anchorContainer, newAnchorDimens)
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "newAnchorDimens.height = ${newAnchorDimens.height} px ($${UIUtil.convertPixelToDp(newAnchorDimens.height, activityContext)} dp)")

        // The chart gets the other half without the toolbar deduction, e.g. 784 px, or half the
        // available height if the space is negative.
        val newChartDimens = when (spaceLeftForAnchorAndChart < 0) {
            true -> Dimension(twcAvailableScreenDimens.width, twcAvailableScreenDimens.height / 2)
            false -> Dimension(twcAvailableScreenDimens.width, spaceLeftForAnchorAndChart / 2)
        }

        setChartHeight(chartView, newChartDimens)
        // Posts a redraw of the parent so the new sizes are drawn from any thread.
        view.mainParentView.postInvalidate()

        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "newChartDimens.height = ${newChartDimens.height} px ($${UIUtil.convertPixelToDp(newChartDimens.height, activityContext)} dp)")
    }

    private fun setInsightAdContainerHeight(containerView: HeadsupContainerView) {

        val viewTreeObserver = containerView.viewTreeObserver
        // The stored heads-up dimension is set right after registering, so it is non-null by the
        // time the listener runs.
        defaultUiHelper.addOnGlobalLayoutListener(containerView, viewTreeObserver, Runnable { checkInitialized() })
        this.headsupContainerDimens = defaultUiHelper.headsUpAdsDimens
    }

    // HELPER METHODS

    // actually checks the backing fields anchorViewDimens, chartContainerDimens, headsupContainerDimens
    private fun isHomescreenLayoutInitialized(): Boolean = synchronized(lock) {
        // True only when all three stored dimensions are set by the current pass, since
        // initializePositioningAndHeights clears them first.
        anchorViewDimens != null && chartContainerDimens != null && headsupContainerDimens != null
    }

    /**
     * Checks if all views have been laid out and, if so, logs their dimensions
     */
    private fun checkInitialized() {
        // Called from each one-shot listener, so the sizes may be logged more than once, once per
        // listener that fires after initialization.
        if (isHomescreenLayoutInitialized()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Homescreen layout is initialized")
            logInitViewDimensions("Collapsing Layout (homescreen)", view.mainFeed)
            logInitViewDimensions("Anchor Container", view.anchor)
            logInitViewDimensions("Tab View", view.tabs)
            logInitViewDimensions("Chart Container (w/ bridge)", view.chart)
            logInitViewDimensions("Heads-up Container", view.headsUp)
        }
    }

    private fun logInitViewDimensions(name: String, view: View) {
        // Logs the measured width and height, which stay 0 until the view has been laid out.
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "%s dimensions: width=%s, height=%s", name, view.width, view.height)
    }

    /**
     * location[1] is the view's top y; e.g. top 0 and height 1880 give appHeight 1880, and with
     * realSize.y 2000 the gap is 120 px.
     */
    fun setHeights(realSize: Point, location: IntArray, height: Int) {
        this.appHeight = location[1] + height
        this.screenHeight = realSize.y
        start()
    }

    companion object {
        private const val TAG = "HomescreenUiCoordinator"
        /**
         * Shared by every instance, so layout passes of different coordinators also serialize.
         */
        private val lock = Any()
    }
}
