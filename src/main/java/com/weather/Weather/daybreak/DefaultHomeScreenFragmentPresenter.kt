/*
 * Drives the home screen: weather data from the event bus, the gradient from a reactive stream and
 * ad callbacks are turned into view states that HomeScreenView renders. Weather data is only
 * handed to the animation delegate once three gates are open: the view has rendered, weather data
 * is present and a gradient is present. Ad callbacks switch currentState between programmatic and
 * premium modes, and each switch re-renders the feed. Bus handlers are registered from onStart
 * until onStop, and the weather, location and Airlock handlers post their view work to
 * uiThreadExecutor. A location change clears the location-specific fields, which closes the gates
 * until new data and a new gradient arrive.
 */
package com.weather.Weather.daybreak

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.AdSize
import com.squareup.otto.Subscribe
import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.daybreak.cardpeek.HomeScreenCardsScrollManager
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.homescreen.TooltipHelper
import com.weather.Weather.daybreak.homescreen.TooltipsVisibilityRepository
import com.weather.Weather.daybreak.homescreen.cardfeedanim.MainFeedAnimationManager
import com.weather.Weather.daybreak.toolbar.ToolBarMenuDelegate
import com.weather.Weather.locations.LocationManager
import com.weather.ads2.config.AdConfigManager
import com.weather.ads2.config.AdSlotNotFoundException
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.ads2.daybreak.PremiumAdEventListener
import com.weather.ads2.targeting.AdRefreshEvent
import com.weather.ads2.ui.AdHolder
import com.weather.ads2.ui.ByTimeAdRefresher
import com.weather.ads2.ui.DfpAd
import com.weather.dal2.locations.LocationChange
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.Alert
import com.weather.dal2.weatherdata.ContentMode
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationFailureMetadata
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata
import com.weather.dal2.weatherdata.severe.SevereRule
import com.weather.dal2.weatherdata.severe.SevereRulesProvider
import com.weather.util.airlock.AirlockCalculationEvent
import com.weather.util.config.ConfigException
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import io.reactivex.disposables.Disposable

import it.sephiroth.android.library.tooltip.Tooltip

import java.util.concurrent.Executor

/** The presenter responsible for showing the [HomeScreenView].  */
class DefaultHomeScreenFragmentPresenter(
        private val context: Context,
        private val view: HomeScreenView,
        private val locationManager: LocationManager,
        private val severeRulesProvider: SevereRulesProvider,
        private val adHolder: AdHolder,
        private val dfpAd: DfpAd,
        private val byTimeAdRefresher: ByTimeAdRefresher,
        private val adSlotName: String,
        private val twcDataBus: TwcBus,
        private val tooltipsDisplayCountRepository: TooltipsVisibilityRepository,
        private val premiumAdEventListener: PremiumAdEventListener,
        private val homeScreenScrollMgr: HomeScreenCardsScrollManager,
        private val uiThreadExecutor: Executor,
        private val noConnectivityDialogPresenter: NoConnectivityDialogPresenter,
        private val schedulerProvider: SchedulerProvider,
        private val gradientProvider: DaybreakGradientProvider,
        private val weatherDataAnimationDelegate: WeatherDataAnimationDelegate,
        private val mainFeedAnimationManager: MainFeedAnimationManager
) : HomeScreenPresenter, DfpAd.AdStatusListener {
    /**
     * Latest gradient from gradientProvider. It is null until the first emission after
     * listenForGradient or after a location reset, and while it is null weather data is not shown.
     */
    private var gradientItem: GradientItem? = null

    /**
     * Last successful weather data. It is null before the first success and after a location
     * change, and onStart renders Loading while it is null.
     */
    private var weatherData: WeatherForLocation? = null
    /**
     * True once showWeatherData has run for the current location. It is passed negated, so only
     * the first showing animates. It is cleared by onActivityCreated, onPreDataRefresh, a location
     * change and a change of gradient resource.
     */
    private var animatedForThisLocationOnce: Boolean = false

    /**
     * Set by the ad callbacks and cleared in onActivityCreated. In this class it is read only for
     * the debug log in determineIfReadyToShowWeatherData and does not gate display.
     */
    private var adIsReady: Boolean = false
    /**
     * Set by the first onViewRendered and never cleared here, so once the view has rendered this
     * gate stays open.
     */
    private var homeScreenViewIsRendered: Boolean = false

    /**
     * Derived from the latest successful weather data, copied into currentState by
     * modelToViewState, and cleared on location change.
     */
    private var severeRule: SevereRule? = null
    private var alert: Alert? = null
    private var locationText: String? = null

    /**
     * The state object handed to the view. It starts as ProgrammaticMode and is replaced on
     * premium and programmatic switches and on AdRefreshEvent.
     */
    private var currentState: HomeScreenViewState.LocationState = defaultState
    /**
     * Shows a tooltip anchored to view with the given gravity, and does nothing when the anchor is
     * null, such as a missing search icon.
     */
    private fun showTooltipDaily(view: View?, text: String, ge: Tooltip.Gravity) {
        if (view != null) {
            val tooltip = TooltipHelper.create(context, view, text, ge, object : TooltipHelper.InteractionListener {
                override fun onTooltipShown(tooltipView: Tooltip.TooltipView) {}

                override fun onTooltipClose(tooltipView: Tooltip.TooltipView) {}
            }, true, false)
            tooltip!!.show()
        }
    }

    /**
     * Same as showTooltipDaily, but adds an animation built with radius 40, direction 2 and a 1200
     * ms duration.
     */
    private fun showTooltipDailyBouncing(view: View?, text: String, ge: Tooltip.Gravity) {
        if (view != null) {
            val tooltip = TooltipHelper.create(context, view, text, ge, object : TooltipHelper.InteractionListener {
                override fun onTooltipShown(tooltipView: Tooltip.TooltipView) {}

                override fun onTooltipClose(tooltipView: Tooltip.TooltipView) {}
            }, true, false,
                    Tooltip.AnimationBuilder()
                            .setRadius(40)
                            .setDirection(2)
                            .setDuration(1200L)
                            .build())
            tooltip!!.show()
        }
    }

    /**
     * Converts the model information into something the view can consume
     *
     * @return the view state to render
     */
    private fun modelToViewState(): HomeScreenViewState.LocationState {
        // Writes into currentState in place instead of building a new state, so the premium or
        // programmatic mode survives data updates.
        currentState.currentLocName = locationText
        currentState.currentWeather = weatherData
        currentState.severeRule = severeRule
        currentState.highestPriorityAlert = alert
        logRenderingState(currentState)
        return currentState
    }

    /**
     * Clearing gradientItem first keeps a gradient from an earlier subscription from satisfying
     * the gate. Emissions are observed on the main scheduler, and the caller owns the returned
     * Disposable.
     */
    override fun listenForGradient(): Disposable {
        gradientItem = null
        return gradientProvider.currentGradientItem.observeOn(schedulerProvider.main()).subscribe { gradientItem ->
            if (animatedForThisLocationOnce && this.gradientItem != null) {
                if (gradientItem.gradientResId != this.gradientItem!!.gradientResId) {
                    animatedForThisLocationOnce = false
                }
            }

            this.gradientItem = gradientItem
            determineIfReadyToShowWeatherData()
        }
    }

    /** Event receiver for when new weather data is received  */
    @Subscribe
    fun onWeatherData(data: WeatherForLocation) {
        // Runs on the bus's posting thread. The alert and rule lookups happen here, while the
        // stored fields are assigned on the UI thread.
        val meta = data.metadata
        if (meta is WeatherForLocationSuccessMetadata) {

            // Missing alert headlines count as no alerts, which leads to no alert and no severe
            // rule.
            val highestPriorityAlert = severeRulesProvider.getHighestPriorityAlert(data.alertHeadlines?.alerts ?: emptyList<Alert>())

            // The rule is looked up by the alert's country, phenomena and significance codes.
            val severeRuleToDisplay = if (highestPriorityAlert == null) null else severeRulesProvider.findRule(
                    highestPriorityAlert.countryCode, highestPriorityAlert.phenomenaCode, highestPriorityAlert.significanceCode)

            // The name shown depends on whether follow-me is the current location.
            val locationTextToDisplay = meta.location.getActiveAndFollowMeName(locationManager.isFollowMeAsCurrent)

            val alertToDisplay = highestPriorityAlert

            // All four fields are assigned in one UI task before rendering. Both
            // updateMainFeedWithState and onReceivedWeatherModelData run the gate check, so with
            // all gates open two display tasks are queued. The first animates and sets the flag,
            // and the second then runs with animate false.
            uiThreadExecutor.execute {
                weatherData = data
                severeRule = severeRuleToDisplay
                alert = alertToDisplay
                locationText = locationTextToDisplay
                updateMainFeedWithState()
                onReceivedWeatherModelData()
                // The stale flag of the successful data decides whether the no-connection dialog
                // is shown or hidden.
                noConnectivityDialogPresenter.showHideNoConnectionDialog(meta.isFromStale)
            }
        } else if (meta is WeatherForLocationFailureMetadata) {
            // A failure renders the Error state but leaves any previously stored data in place.
            uiThreadExecutor.execute {
                LogUtil.d(TAG, LoggingMetaTags.TWC_WEATHER_DATA, "Error fetching weather data.")
                view.render(HomeScreenViewState.Error((meta as WeatherForLocationFailureMetadata).getThrown()))
            }
        }
    }

    /** Renders the current state and checks whether the weather data can be shown  */
    private fun updateMainFeedWithState() {
        // Renders the merged state first, then checks whether the weather data can now be shown.
        view.render(modelToViewState())
        determineIfReadyToShowWeatherData()
    }

    /**
     * Resets the animation flag and the ad flag, so the first showing after the activity is
     * created animates.
     */
    override fun onActivityCreated() {
        view.setupToolbarAndNavigation()
        view.setUpActivityRelatedView()
        animatedForThisLocationOnce = false
        adIsReady = false
    }

    /**
     * Loading is rendered only when no weather data is stored, so returning to the screen keeps
     * the existing feed.
     */
    override fun onStart() {
        view.setupInsights()
        byTimeAdRefresher.start()
        adHolder.resume()
        if (weatherData == null) {
            view.render(HomeScreenViewState.Loading)
        }

        // The presenter receives DfpAd status callbacks from the start of each visible period.
        dfpAd.setAdStatusListener(this)
        view.premiumAdBackgroundView?.setVisibility(View.GONE)

        // Re-checks the gates before the bus is registered, so stored data can be shown again on
        // return.
        determineIfReadyToShowWeatherData()

        twcDataBus.register(this)
    }

    /**
     * Mirrors onStart: it unregisters from the bus, stops the time refresher, pauses the holder,
     * hides the premium background and clears the video player.
     */
    override fun onStop() {
        twcDataBus.unregister(this)
        byTimeAdRefresher.stop()
        adHolder.pause()

        view.premiumAdBackgroundView?.let { it.setVisibility(View.GONE) }
        view.imAdVideoPlayer?.clear()
    }

    /**
     * DfpAd gets its background view, premium listener and slot name before init is called with
     * the banner view, and adHolder is initialised with the same slot before the time refresher is
     * attached to it.
     */
    override fun onViewCreated() {
        view.setUpOtherView(view.mainParentView)
        view.setupInsights()
        view.setupChartTabs(view.mainParentView)
        view.setUpPremiumAd(view.premiumAdBackgroundView)
        dfpAd.setPremiumAdBackgroundView(view.premiumAdBackgroundView)
        dfpAd.setPremiumAdEventListener(premiumAdEventListener)
        dfpAd.setAdSlotName(adSlotName)
        dfpAd.init(view.bannerAdView)
        adHolder.init(adSlotName)
        adHolder.setByTimeAdRefresher(byTimeAdRefresher)
        homeScreenScrollMgr.onViewCreated()
    }

    private fun onReceivedWeatherModelData() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "onReceivedWeatherModelData()")
        determineIfReadyToShowWeatherData()
    }

    /**
     * We just received a premium ad. Switch to premium mode
     * and disable the card peek.
     */
    override fun onPremiumAd() {
        // Switches to non-video premium mode and disables card peek. onRefreshForegroundAdStart
        // re-enables it.
        adIsReady = true
        setStateToPremiumAndUpdate(false, null)
        homeScreenScrollMgr.setCardPeekDisabled()
    }

    /** We just received a video to play  */
    override fun playBackgroundVideoAd(backgroundMediaState: BackgroundMediaState) {
        // Starts the ad video and switches to premium mode carrying the media URL. A null URL
        // still gives non-video premium mode.
        view.imAdVideoPlayer?.toggleAdVideo(true)
        setStateToPremiumAndUpdate(true, backgroundMediaState.mediaUrl)
        view.changeVisibilityOfAdBackground(true)
    }

    override fun onLoadAdBackgroundPicture(backgroundMediaState: BackgroundMediaState) {
        view.renderAdBackgroundPicture(backgroundMediaState)
    }

    override fun onStaticBackgroundHasBeenLoaded() {
        view.changeVisibilityOfAdBackground(false)
    }

    override fun onViewRendered(homeScreenState: HomeScreenViewState) {
        (homeScreenState is HomeScreenViewState.PremiumMode) || homeScreenState is HomeScreenViewState.ProgrammaticMode
        // Opens the render gate. It is never closed again, so later renders only re-run the gate
        // check.
        homeScreenViewIsRendered = true
        determineIfReadyToShowWeatherData()
    }

    /**
     * Called when a tab is selected on the feed
     *
     * @param position
     */
    override fun onTabSelected(position: Int) {
        // Only runs when isDisabledForIM is false and the ad config asks for a refresh after user
        // interaction. It then hides and empties the premium visuals and returns to programmatic
        // mode.
        if (!isDisabledForIM && adHolder.shouldRefreshAfterUserInteraction(AdConfigManager.INSTANCE)) {
            adHolder.refreshAfterUserInteraction()
            view.premiumAdBackgroundView?.let { it.setVisibility(View.GONE) }
            view.imAdVideoPlayer?.let { it.setVisibility(View.GONE) }
            view.premiumAdBackgroundView?.let { it.removeAllViews() }

            clearAndHideVideoAd()
            setStateToProgrammaticAndUpdate()
        }
    }

    @Subscribe
    fun refresh(triggeringEvent: AdRefreshEvent) {
        // Replaces the state with a fresh ProgrammaticMode without rendering, so the change only
        // shows at the next render.
        adIsReady = true
        currentState = defaultState
    }

    /**
     * True when the slot is set to refresh after UI interaction and the screen is in premium mode.
     * Any exception also gives true, so onTabSelected does nothing when the ad config cannot be
     * read. Only AdSlotNotFoundException and ConfigException are logged.
     */
    private val isDisabledForIM: Boolean
        get() {
            try {
                val adSlot = AdConfigManager.INSTANCE.getAdConfigUnit(adSlotName).adSlot
                return adSlot.isRefreshIMAfterUIInteraction && currentState is HomeScreenViewState.PremiumMode
            } catch (e: Exception) {
                when (e) {
                    is AdSlotNotFoundException, is ConfigException -> LogUtil.d(TAG, LoggingMetaTags.TWC_AD, "Exception: ${e.message}]")
                }
            }

            return true
        }

    /**
     * Shows the weather data once the view has been rendered and both the
     * weather data and the gradient are available.
     */
    @Synchronized
    private fun determineIfReadyToShowWeatherData() {
        // Shares its monitor with resetLocationSpecificData, so a gate check never interleaves
        // with a reset. adIsReady appears in the log but is not checked.
        if (!homeScreenViewIsRendered || weatherData == null || gradientItem == null) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Couldn't show homescreen weather data yet. \n" +
                    "homeScreenViewIsRendered=$homeScreenViewIsRendered, \n" + "weatherData=${weatherData != null}, \n" + "adIsReady=$adIsReady, \n" + "gradientItem=${gradientItem != null}")
            return
        }

        onHomeScreenReadyToDisplay()
    }

    /**
     * Fields are re-read inside the UI task, so if a location change cleared them after the gate
     * check, nothing is shown. The flag is set only after showWeatherData has been called.
     */
    private fun onHomeScreenReadyToDisplay() {
        uiThreadExecutor.execute {
            weatherData?.let { weatherData ->
                gradientItem?.let { gradientItem ->
                    weatherDataAnimationDelegate.showWeatherData(
                            !animatedForThisLocationOnce,
                            isInSevereMode(),
                            weatherData,
                            severeRule,
                            alert,
                            gradientItem)

                    animatedForThisLocationOnce = true
                }
            }
        }
    }

    private fun isInSevereMode(): Boolean {
        // Null weather data or a null content mode counts as not severe.
        val mode = if (weatherData?.contentMode == null) null else weatherData?.contentMode?.mode
        return mode != null && checkSevereMode(mode)
    }

    private fun checkSevereMode(mode: ContentMode): Boolean {
        // Only SEVERE1 and SEVERE2 count as severe mode.
        return mode === ContentMode.SEVERE1 || mode === ContentMode.SEVERE2
    }

    /**
     * Each read returns a new ProgrammaticMode, so callers never share an instance.
     */
    private val defaultState: HomeScreenViewState.LocationState
        get() = HomeScreenViewState.ProgrammaticMode()

    private fun setStateToProgrammaticAndUpdate() {
        currentState = HomeScreenViewState.ProgrammaticMode()
        updateMainFeedWithState()
    }

    private fun setStateToPremiumAndUpdate(isVideo: Boolean, videoUrl: String?) {
        // The video fields are set only when isVideo is true and the URL is non-null. For example,
        // isVideo true with a null URL gives premium mode with isVideoAd false.
        val premiumMode = HomeScreenViewState.PremiumMode(isVideoAd = false, adVideoUrl = null)
        if (isVideo && videoUrl != null) {
            premiumMode.isVideoAd = isVideo
            premiumMode.adVideoUrl = videoUrl
        }
        currentState = premiumMode
        updateMainFeedWithState()
    }

    override fun onRefreshForegroundAdStart() {
        // Undoes the premium visuals: it clears and hides the video, hides the background and
        // re-enables card peek.
        adIsReady = true
        clearAndHideVideoAd()
        view.premiumAdBackgroundView?.let { it.setVisibility(View.GONE) }
        homeScreenScrollMgr.setCardPeekEnabled()
    }

    override fun onRefreshForegroundAdFinish(adSize: AdSize) {}

    private fun clearAndHideVideoAd() {
        view.imAdVideoPlayer?.let {
            it.clear()
            it.visibility = View.GONE
        }
    }

    /**
     * Incrementing the count selects the next tooltip on a later showStartupTooltips call, and the
     * feed animation is cancelled while a tooltip shows.
     */
    fun notifyTooltipShown() {
        tooltipsDisplayCountRepository.incrementTooltipsDisplayCount()
        mainFeedAnimationManager.cancelAnimation()
    }

    override fun onDestroy() {
        weatherDataAnimationDelegate.onDestroy()
        view.imAdVideoPlayer?.let { it.clear() }
    }

    private fun logRenderingState(currentState: HomeScreenViewState.LocationState) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_UI, "Rendering Main Feed State:\n" +
                "Location Name (LocationDisplayData)=%s\n" +
                "V3WxObservationsCurrent (displayName)=%s\n" +
                "Severe Rule=%s\n" +
                "Highest Priority Alert (area name)=%s\n",
                currentState.currentLocName,
                currentState.currentWeather?.metadata?.location?.displayName ?: "No Weather Data!",
                currentState.severeRule?.toString() ?: "No Severe Rule",
                currentState.highestPriorityAlert?.areaName ?: "No Highest Priority Alert")
    }

    /**
     * Shows at most one tooltip per call, chosen by the stored count. Each step increments the
     * count, so successive calls go through the search icon, daily chart, daily tab and bottom
     * icon, and a count of 4 or more shows nothing.
     */
    override fun showStartupTooltips(toolBarMenuDelegate: ToolBarMenuDelegate?) {
        val rootView = view.mainParentView

        fun showBottomIconTooltip() = showTooltipDailyBouncing(
                rootView.findViewById<View>(R.id.bottom_bar_container),
                context.getString(R.string.onboarding_tooltip_bottom_icon),
                Tooltip.Gravity.TOP)

        fun showDailyTabTooltip() {
            // The anchor is the second child of the first child of the bottom bar container, and
            // both levels are cast to ViewGroup.
            showTooltipDaily(
                    (rootView.findViewById<View>(R.id.bottom_bar_container) as ViewGroup).getChildAt(0)
                            .let { it as ViewGroup }.getChildAt(1),
                    context.getString(R.string.onboarding_tooltip_see_daily_tab),
                    Tooltip.Gravity.TOP)
            notifyTooltipShown()
        }

        fun showDailyChartTooltip() {
            showTooltipDaily(
                    rootView.findViewById<ViewGroup>(R.id.daily_chart_container),
                    context.getString(R.string.onboarding_tooltip_see_daily_chart),
                    Tooltip.Gravity.BOTTOM)
            notifyTooltipShown()
        }

        // With a null toolbar delegate nothing is shown and the count is not incremented, so the
        // count stays at 0 for the next call.
        fun showSearchIconTooltip() = toolBarMenuDelegate?.let { toolBar ->
            showTooltipDaily(
                    toolBar.getSearchIcon(),
                    context.getString(R.string.onboarding_tooltip_search_icon),
                    Tooltip.Gravity.BOTTOM)
            notifyTooltipShown()
        }

        when (tooltipsDisplayCountRepository.tooltipsDisplayCount()) {
            0 -> showSearchIconTooltip()
            1 -> showDailyChartTooltip()
            2 -> showDailyTabTooltip()
            3 -> {
                // showBottomIconTooltip does not increment the count itself, so this branch does
                // it.
                showBottomIconTooltip()
                notifyTooltipShown()
            }
            else -> {}
        }
    }

    @Subscribe
    fun onLocationChange(change: LocationChange) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "onLocationChange: locationChange=$change")

        // The reset runs synchronously on the bus thread, before the UI task below and before any
        // new weather data can be stored.
        resetLocationSpecificData()
        uiThreadExecutor.execute {
            // A newly added location hides the premium background and the ad video.
            if (change.flags.contains(LocationChange.Flags.ITEM_ADDED)) {
                view.premiumAdBackgroundView?.let { it.setVisibility(View.GONE) }
                view.imAdVideoPlayer?.let { it.setVisibility(View.GONE) }
            }

            // Set for every location change, whatever its flags.
            FlagshipApplication.getInstance().setNeedSnapshotAnimation(true)
            with(change.flags) {
                // Auto-scroll is enabled for any of these five flags. Other flag combinations
                // leave scrolling unchanged.
                if (contains(LocationChange.Flags.FOLLOW_ME_ACTIVATED) ||
                        contains(LocationChange.Flags.ITEM_ADDED) ||
                        contains(LocationChange.Flags.FOLLOW_ME_CHANGE) ||
                        contains(LocationChange.Flags.SYSTEM_LBS_CHANGED) ||
                        contains(LocationChange.Flags.ACTIVE)) {

                    view.enableAutoScroll()
                }
            }

        }
    }

    override fun onPreDataRefresh() {
        // Makes the next showing after a data refresh animate again.
        animatedForThisLocationOnce = false
    }

    private fun resetLocationSpecificData() {
        synchronized(this) {
            animatedForThisLocationOnce = false
            gradientItem = null
            weatherData = null
            severeRule = null
            alert = null
            locationText = null

            // Premium mode is kept on a location change, but its video fields are cleared so the
            // old video is not rendered for the new location.
            if (currentState is HomeScreenViewState.PremiumMode) {
                (currentState as HomeScreenViewState.PremiumMode).isVideoAd = false
                (currentState as HomeScreenViewState.PremiumMode).adVideoUrl = null
            }
        }
    }

    @Subscribe
    fun onAirlockCalculationEvent(event: AirlockCalculationEvent) {
        // An Airlock recalculation refreshes the insights on the UI thread.
        uiThreadExecutor.execute {
            view.refreshInsights()
        }
    }

    companion object {

        private const val TAG = "HomeScreenPresenter"
    }
}
