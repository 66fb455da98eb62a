/*
 * Builds the health-and-activities card by turning one configuration-plus-data pair into a sorted
 * list of dial entries for a view. attach stores the view, sets the title, prepares the interactor
 * and starts the fetch. fetchData renders Loading, then subscribes to the interactor on the io
 * scheduler and delivers results on the main scheduler. handleData turns each enabled config entry
 * into an IndexViewState through per-feature builders and renders Results; handleError renders
 * Error instead. The view and the two subscriptions are shared state: attach must run before any
 * render, and detach tears down the interactor and disposes both subscriptions.
 */
package com.weather.Weather.daybreak.cards.healthactivities

import com.weather.Weather.analytics.LocalyticsHandler
import com.weather.Weather.analytics.LocalyticsTags.LaunchSourceTag
import com.weather.Weather.analytics.feed.FeedSummaryAttribute
import com.weather.Weather.boat.BoatAndBeachMainActivity
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.facade.DailyTideFacade
import com.weather.Weather.facade.HourlyRunData
import com.weather.Weather.facade.HourlyRunWeatherFacade
import com.weather.Weather.facade.PollenFacade
import com.weather.Weather.facade.WeatherDataManager
import com.weather.Weather.lifestyle.AllergyUtil
import com.weather.Weather.lifestyle.LifestyleUtils
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.partner.PartnerUtil
import com.weather.Weather.run.RunMainActivity
import com.weather.Weather.util.rx.DisposableDelegate
import com.weather.Weather.watsonmoments.WatsonDetailsActivity
import com.weather.Weather.watsonmoments.allergy.WMAllergyDetailsActivity
import com.weather.util.CountryCodeUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import de.infonline.lib.IOLViewEvent
import io.reactivex.disposables.Disposable
import java.util.Calendar
import javax.inject.Inject

class HealthActivitiesPresenter @Inject constructor(
    private val interactor: HealthActivitiesInteractor,
    private val stringProvider: HealthActivitiesStringProvider,
    private val resourceProvider: HealthActivitiesResourceProvider,
    private val tideModelProvider: TideModelProvider,
    private val localyticsHandler: LocalyticsHandler,
    private val partnerUtil: PartnerUtil,
    private val schedulerProvider: SchedulerProvider,
    private val weatherDataManager: WeatherDataManager
) : HealthActivitiesMvpContract.Presenter {

    /**
     * Subscription started by adPreload; detach disposes it together with the data subscription.
     */
    private var adPrefetchDisposable: Disposable by DisposableDelegate()
    private var dataFetchDisposable: Disposable by DisposableDelegate()

    /**
     * Assigned only in attach; fetchData, handleData and handleError all render on it, so calling
     * them before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var view: HealthActivitiesMvpContract.View

    fun adPreload(view: HealthActivitiesMvpContract.View) {
        // Takes its own view argument, so it does not depend on attach; each ad the interactor
        // emits goes straight to view.adPreload.
        adPrefetchDisposable = interactor.getAd().subscribe(view::adPreload)
    }

    fun attach(view: HealthActivitiesMvpContract.View) {
        // The view must be stored before fetchData runs, because fetchData immediately renders the
        // Loading state on it.
        this.view = view

        view.setTitle(stringProvider.cardTitle())
        interactor.setup()
        fetchData()
    }

    fun detach() {
        // Disposing the data subscription stops further deliveries, so a late result cannot render
        // on a view that has been detached.
        interactor.tearDown()
        adPrefetchDisposable.dispose()
        dataFetchDisposable.dispose()
    }
    /**
     * Invoked when the detail button is clicked.
     */
    fun onDetailsClicked() {
        // Only records an IOL view event through partnerUtil; it does not open any screen.
        partnerUtil.logEvent(
            IOLViewEvent.IOLViewEventType.Appeared,
            "twc_news_aa_1-1-1-2-2-1-2-1",
            "HealthActivitiesPresenter"
        )
    }

    fun onScreenSettle() {
        // Counts this card as viewed under the OUTDOOR summary attribute.
        localyticsHandler.mainFeedSummaryRecorder.recordCardViewed(FeedSummaryAttribute.OUTDOOR)
    }

    private fun fetchData() {
        view.render(HealthActivitiesViewState.Loading)
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Fetching data, rendering loading state")

        // subscribeOn moves the upstream work onto the io scheduler, and observeOn delivers
        // handleData and handleError on the main scheduler, so view.render is called there.
        dataFetchDisposable = interactor.getData()
            .observeOn(schedulerProvider.main())
            .subscribeOn(schedulerProvider.io())
            .subscribe(::handleData, ::handleError)
    }

    private fun handleData(model: Pair<HealthActivitiesConfig, HealthActivitiesData>) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "handleData()")
        val adConfig = model.first.adConfig
        val indexList = model.first.indexList
        val isColdFluAvailable = model.first.isColdFluAvailable
        // May be null; then the run, tide and non-US allergy entries all yield null and drop out
        // of the list.
        val lifestyleFacade = model.second?.lifeStyleFacade

        // Only entries whose isOn flag is set are mapped; each one yields a view state or null,
        // and nulls are removed below.
        val viewStates = indexList.asSequence()
            .filter { it.isOn }
            .map {
                when (it.name) {
                    "physicalactivity.Physical Activity" -> lifestyleFacade?.hourlyRunWeatherFacade?.toViewState()
                    "HealthActivities.ColdFlu" -> {
                        // The receiverless toViewState call here is the cold/flu builder; with the
                        // config flag off, the entry yields null and is skipped.
                        if (isColdFluAvailable) {
                            toViewState() ?: emptyColdFluViewState()
                        } else null
                    }
                    "HealthActivities.BoatBeach" -> lifestyleFacade?.dailyTideFacade?.toViewState()
                    "HealthActivities.Allergy" -> {
                        // US locations take the allergy risk level from the latest weather data;
                        // other locations use the pollen facade, and a null country code goes
                        // through the same isUs check.
                        val isUs = CountryCodeUtil.isUs(LocationManager.getInstance().currentLocation?.isoCountryCode)
                        if (isUs) allergyViewState() else lifestyleFacade?.pollenFacade?.toViewState()
                    }
                    else -> {
                        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Could not match unhandled HealthActivities config feature: %s", it)
                        null
                    }
                }
            }
            .toList()

        // Highest dial first. For example, run 0.7, cold/flu 0.5 and tide 0.3 are shown in that
        // order. The sort is stable, so equal ratios keep their config order.
        val sortedViewStates = viewStates
            .asSequence()
            .filterNotNull()
            .sortedByDescending { it.dialRatio }
            .toList()

        view.render(HealthActivitiesViewState.Results(adConfig, sortedViewStates))
    }

    private fun handleError(throwable: Throwable) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "handleError(): $throwable")
        // After onError the subscription ends; the card shows Error until attach runs again and
        // starts a new fetch.
        view.render(HealthActivitiesViewState.Error(throwable))
    }

    /**
     * A dial ratio of 0 sorts this entry after every entry with a positive ratio; the description
     * is the NO_DATA text.
     */
    private fun emptyColdFluViewState() =
        HealthActivitiesViewState.Results.IndexViewState(
            dialRatio = 0.0f,
            dialColor = resourceProvider.coldFluEmptyColor(),
            dialIcon = resourceProvider.coldFluIcon(),
            dialIconSize = resourceProvider.defaultIconSize(),
            title = stringProvider.coldFluTitle(),
            description = stringProvider.coldFluDescription(FluRiskLevel.NO_DATA),
            detailActivity = WatsonDetailsActivity::class.java,
            viewId = resourceProvider.coldFluViewId(),
            analyticsString = LaunchSourceTag.WM_FLU_CARD_HEALTH_ACTIVITIES.tagName
        )

    private fun toViewState() : HealthActivitiesViewState.Results.IndexViewState? {
        // The risk level is read from the cached weather for the current location, not from the
        // pair handed to handleData.
        val coldAndFluRiskLevelModel = weatherDataManager.lastWeatherForLocation?.cognitiveHealth?.coldAndFlu?.riskLevel
        val convertedRiskLevel = FluRiskLevel.convertDataRiskLevelToFluRiskLevel(coldAndFluRiskLevelModel)
        // The dial percentage is scaled to a ratio, so a level with dialPercentage 60 gives a dial
        // ratio of 0.6.
        return HealthActivitiesViewState.Results.IndexViewState(
            dialRatio = convertedRiskLevel.dialPercentage / 100f,
            dialColor = resourceProvider.coldFluColor(convertedRiskLevel.colorRes),
            dialIcon = resourceProvider.coldFluIcon(),
            dialIconSize = resourceProvider.defaultIconSize(),
            title = stringProvider.coldFluTitle(),
            description = stringProvider.coldFluDescription(convertedRiskLevel),
            detailActivity = WatsonDetailsActivity::class.java,
            viewId = resourceProvider.coldFluViewId(),
            analyticsString = LaunchSourceTag.WM_FLU_CARD_HEALTH_ACTIVITIES.tagName
        )
    }

    /**
     * A null facade means no tide data, and the entry is dropped.
     */
    private fun DailyTideFacade?.toViewState(): HealthActivitiesViewState.Results.IndexViewState? {
        if (this == null) return null

        var viewState: HealthActivitiesViewState.Results.IndexViewState? = null
        // Holds the time of the last timed tide seen; it stays 0 when the first upcoming tide is
        // also the first timed entry in the list.
        var prevTideTimeInMS = 0L
        val nowInMS = Calendar.getInstance().timeInMillis

        // Only the first upcoming tide sets the state, so the next tide in the list is shown
        dailyTideList.forEach {
            val isLowTide = "L" == it.tideType
            // Entries whose time is null are skipped entirely and do not update prevTideTimeInMS.
            val currentTideTimeInMS = it.validTimeLocal.dateInMS

            if (currentTideTimeInMS != null) {
                if (viewState == null && currentTideTimeInMS > nowInMS) {
                    // Example: a low tide at 06:00 and a high tide at 12:00, with now at 09:00.
                    // The 06:00 tide is past and only sets prev; the 12:00 tide is the first
                    // future one and builds a high-tide model from now, 12:00 and 06:00.
                    val betweenTideTimes = AllergyUtil.calculateNextTideTimePassedInfo(nowInMS, currentTideTimeInMS, prevTideTimeInMS)
                    val tideModel = tideModelProvider.getTideModel(betweenTideTimes, isLowTide)
                    viewState = HealthActivitiesViewState.Results.IndexViewState(
                        dialRatio = tideModel.getDialRatio(),
                        dialColor = resourceProvider.boatBeachColor(),
                        dialIcon = resourceProvider.boatBeachIcon(),
                        dialIconSize = resourceProvider.defaultIconSize(),
                        title = stringProvider.boatBeachTitle(),
                        description = stringProvider.boatBeachDescription(tideModel.getDescFormat(), tideModel.getDescValue()),
                        detailActivity = BoatAndBeachMainActivity::class.java,
                        viewId = resourceProvider.boatBeachViewId()
                    )
                }
                prevTideTimeInMS = currentTideTimeInMS
            }
        }
        // Stays null when no timed tide lies after now.
        return viewState
    }

    private fun HourlyRunWeatherFacade?.toViewState(): HealthActivitiesViewState.Results.IndexViewState? {
        // This guard is needed because the dial reads element 0 of filteredHourlyList; without it,
        // an empty list would throw.
        if (this == null || this.filteredHourlyList == null || this.filteredHourlyList.isEmpty()) return null
        val hourlyRunData = HourlyRunData(this, null)
        // With no current narrative there is no description, so the run entry is left out.
        val runWeatherNarrative = hourlyRunData.currentRunWeatherNarrative ?: return null
        val runTitleRes = LifestyleUtils.getGoRunResourceStringResName("title_health_activities")
        val description = AllergyUtil.getNarrativeText(runWeatherNarrative)
        return HealthActivitiesViewState.Results.IndexViewState(
            dialRatio = this.filteredHourlyList[0].shortRunIndex.toFloat() / 10,
            dialColor = this.filteredHourlyList[0].indexDescColor,
            dialIcon = resourceProvider.runIcon(),
            dialIconSize = resourceProvider.defaultIconSize(),
            title = stringProvider.runTitle(runTitleRes),
            description = stringProvider.runDescription(description),
            detailActivity = RunMainActivity::class.java,
            viewId = resourceProvider.runViewId()
        )
    }

    private fun PollenFacade?.toViewState(): HealthActivitiesViewState.Results.IndexViewState? {
        val location = LocationManager.getInstance().currentLocation
        // Uses today's highest allergy contributor. Returns null if the facade or that contributor
        // is missing.
        val pollen = this?.todayMaxAllergyContributor ?: return null

        return HealthActivitiesViewState.Results.IndexViewState(
            dialRatio = pollen.scaledAmount,
            dialColor = resourceProvider.allergyColor(pollen),
            dialIcon = resourceProvider.allergyIcon(),
            dialIconSize = resourceProvider.defaultIconSize(),
            title = stringProvider.allergyTitle(),
            description = pollen.description,
            detailActivity = WMAllergyDetailsActivity.landingActivity(location),
            intentExtras = "allergy_key" to pollen.allergyTypes.value,
            viewId = resourceProvider.allergyViewId(),
            analyticsString = LaunchSourceTag.WM_FLU_CARD_HEALTH_ACTIVITIES.tagName
        )
    }

    /**
     * Used for US locations; unlike the other builders, it always returns a value.
     */
    private fun allergyViewState(): HealthActivitiesViewState.Results.IndexViewState {
        val location = LocationManager.getInstance().currentLocation
        val allergyLevelModel = weatherDataManager.lastWeatherForLocation?.cognitiveHealth?.allergies?.riskLevel
        val convertedRiskLevel = AllergyRiskLevel.convertDataRiskLevelToAllergyRiskLevel(allergyLevelModel)

        return HealthActivitiesViewState.Results.IndexViewState(
            dialRatio = convertedRiskLevel.dialPercentage / 100f,
            dialColor = resourceProvider.coldFluColor(convertedRiskLevel.colorRes),
            dialIcon = resourceProvider.allergyIcon(),
            dialIconSize = resourceProvider.defaultIconSize(),
            title = stringProvider.allergyTitle(),
            description = stringProvider.allergyDescription(convertedRiskLevel),
            detailActivity = WMAllergyDetailsActivity.landingActivity(location),
            viewId = resourceProvider.allergyViewId(),
            analyticsString = LaunchSourceTag.WM_FLU_CARD_HEALTH_ACTIVITIES.tagName
        )
    }

    companion object {
        /**
         * Tag passed to every LogUtil.d call in this presenter.
         */
        private const val LOG_TAG = "HealthActivitiesPresenter"
    }
}
