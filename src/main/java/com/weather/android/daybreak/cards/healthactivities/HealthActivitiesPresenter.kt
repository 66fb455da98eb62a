/*
 * Builds the health and activities card: attach stores the view, sets up the interactor and
 * renders Loading before fetching a pair of config and optional data. The fetch runs on the io
 * scheduler and delivers on main. Each enabled feature in the config is turned into an index view
 * state by a nullable-receiver converter, null results are dropped, and the rest are sorted by
 * dial ratio, highest first, and rendered as Results; a failed fetch renders Error. Ad preloading
 * is a separate subscription, and detach tears down the interactor and disposes both
 * subscriptions.
 */
package com.weather.android.daybreak.cards.healthactivities

import com.weather.Weather.boat.BoatAndBeachMainActivity
import com.weather.Weather.flu.ColdAndFluV2MainActivity
import com.weather.Weather.lifestyle.AllergyUtil
import com.weather.Weather.lifestyle.LifestyleUtils
import com.weather.Weather.pollen.AllergyMainActivity
import com.weather.Weather.run.RunMainActivity
import com.weather.Weather.ski.SkiResortSuggestionsListActivity
import com.weather.android.daybreak.cards.base.SchedulerProvider
import com.weather.android.daybreak.cards.healthactivities.HealthActivitiesViewState.Results
import com.weather.commons.analytics.LocalyticsHandler
import com.weather.commons.analytics.feed.FeedSummaryAttribute
import com.weather.commons.facade.DailyTideFacade
import com.weather.commons.facade.FluFacade
import com.weather.commons.facade.HourlyRunData
import com.weather.commons.facade.HourlyRunWeatherFacade
import com.weather.commons.facade.PollenFacade
import com.weather.commons.facade.SkiFacade
import com.weather.commons.partner.PartnerUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags.TWC_HEALTH_ACTIVITIES
import com.weather.util.rx.DisposableDelegate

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
) {
    /**
     * Set only in attach; fetchData, handleData and handleError read it, so they throw if reached
     * before attach.
     */
    private lateinit var view: HealthActivitiesMvpContract.View
    private var adPrefetchDisposable: Disposable by DisposableDelegate()
    private var dataFetchDisposable: Disposable by DisposableDelegate()

    /**
     * Renders into the view passed in, not the attached field, so it can run before attach; no
     * scheduler is applied, so the ad is delivered on whatever thread getAd emits on.
     */
    fun adPreload(view: HealthActivitiesMvpContract.View) {
        adPrefetchDisposable = interactor
            .getAd()
            .subscribe { adContainer ->
                view.adPreload(adContainer)
            }
    }

    /**
     * Logs an Appeared view event under the fixed analytics id in the companion.
     */
    fun onDetailsClicked() {
        partnerUtil.logEvent(IOLViewEvent.IOLViewEventType.Appeared, ANALYTICS_ID_TWCNEWSAA111221211, TAG)
    }

    fun attach(view: HealthActivitiesMvpContract.View) {
        // The view must be stored before fetchData, which renders Loading at once.
        this.view = view
        interactor.setup()
        fetchData()
    }

    /**
     * The view field is kept after detach; only the interactor and both subscriptions are
     * released.
     */
    fun detach() {
        interactor.tearDown()
        adPrefetchDisposable.dispose()
        dataFetchDisposable.dispose()
    }

    fun onScreenSettle() {
        localyticsHandler.mainFeedSummaryRecorder.recordCardViewed(FeedSummaryAttribute.OUTDOOR)
    }

    private fun fetchData() {
        view.render(HealthActivitiesViewState.Loading)

        LogUtil.d(TAG, TWC_HEALTH_ACTIVITIES, "Fetching data, rendering loading state")

        // The work runs on the io scheduler, and render is called on the main scheduler through
        // handleData or handleError.
        dataFetchDisposable = interactor
            .getData()
            .observeOn(schedulerProvider.main())
            .subscribeOn(schedulerProvider.io())
            .subscribe(::handleData, ::handleError)
    }

    /**
     * If model.second is null, every facade is null: the ski feature still yields its empty state,
     * cold flu yields its empty state when available, and the other features drop out.
     */
    private fun handleData(model: Pair<HealthActivitiesConfig, HealthActivitiesData?>) {
        LogUtil.d(TAG, TWC_HEALTH_ACTIVITIES, "handleData()")

        val adConfig = model.first.adConfig
        val indexList = model.first.indexList
        val coldFluAvailable = model.first.isColdFluAvailable
        val lifeStyleFacadeBundle = model.second?.lifeStyleFacade
        val coldFluFacade = model.second?.coldFluFacade

        val results = indexList
            .asSequence()
        // filter out disabled feature states
            .filter { it.isOn }
        // iterate through all enabled HealthActivities features and create the corresponding IndexViewState
            .map { feature ->
                when (feature.name) {
                    "HealthActivities.ColdFlu" -> when (coldFluAvailable) {
                        // An enabled cold flu feature with no facade still shows an empty
                        // placeholder, not nothing.
                        true -> coldFluFacade?.toViewState() ?: emptyColdFluViewState()
                        // When cold flu is unavailable, the feature is dropped even if a facade
                        // exists.
                        false -> null
                    }
                    "HealthActivities.Allergy" -> lifeStyleFacadeBundle?.pollenFacade.toViewState()
                    "physicalactivity.Physical Activity" -> lifeStyleFacadeBundle?.hourlyRunWeatherFacade?.toViewState()
                    "HealthActivities.BoatBeach" -> lifeStyleFacadeBundle?.dailyTideFacade?.toViewState()
                    "HealthActivities.Ski" -> lifeStyleFacadeBundle?.skiData.toViewState()
                    else -> {
                        // Feature names other than the five matched above are logged and dropped.
                        LogUtil.d(TAG, TWC_HEALTH_ACTIVITIES, "Could not match unhandled HealthActivities config feature: %s", feature)
                        null
                    }
                }
            }
            .toList()
            .filterNotNull()
            .sortedByDescending { it.dialRatio }

        // Example: ratios 0.3, 0.7 and 0 render as 0.7, 0.3, 0; the sort is stable, so ties keep
        // config order.
        view.render(HealthActivitiesViewState.Results(adConfig, results))
    }

    private fun handleError(throwable: Throwable) {
        LogUtil.d(TAG, TWC_HEALTH_ACTIVITIES, "handleError(): $throwable")

        view.render(HealthActivitiesViewState.Error(throwable))
    }

    /**
     * Never returns null, so an enabled ski feature always appears in the results.
     */
    private fun SkiFacade?.toViewState(): Results.IndexViewState = when (this) {
        // Without ski data the card shows zero, an empty description and no destination.
        null -> {
            Results.IndexViewState(
                dialRatio = 0F,
                segmentBackground = resourceProvider.skiColor(),
                icon = resourceProvider.skiIcon(),
                indexIconSize = resourceProvider.defaultIconSize(),
                title = stringProvider.skiTitle(),
                description = stringProvider.skiEmptyDescription(),
                destinationActivity = null,
                viewId = resourceProvider.skiViewId()
            )
        }
        else -> {
            // The dial is the share of lifts open, for example 45 percent gives 0.45.
            Results.IndexViewState(
                dialRatio = percentLiftsOpen.toFloat() / 100,
                segmentBackground = resourceProvider.skiColor(),
                icon = resourceProvider.skiIcon(),
                indexIconSize = resourceProvider.defaultIconSize(),
                title = stringProvider.skiTitle(),
                description = resortName,
                destinationActivity = SkiResortSuggestionsListActivity::class.java,
                viewId = resourceProvider.skiViewId()
            )
        }
    }

    /**
     * Returns null when there is no facade, the filtered hourly list is missing or empty, or there
     * is no current narrative.
     */
    private fun HourlyRunWeatherFacade?.toViewState(): Results.IndexViewState? {
        val runWeatherList = this?.filteredHourlyList

        when {
            runWeatherList == null -> return null
            runWeatherList.isEmpty() -> return null
        }

        val currentRunActivityState = HourlyRunData(this, null).currentRunWeatherNarrative
            ?: return null

        val title = LifestyleUtils.getGoRunResourceStringResName("title_health_activities")
        val narrative = AllergyUtil.getNarrativeText(currentRunActivityState)

        // Only the first hourly entry sets the dial and colour; a short run index of 7 divided by
        // 10 gives 0.7.
        return Results.IndexViewState(
            dialRatio = runWeatherList[0].shortRunIndex.toFloat() / DIAL_RATIO_EXTRACTOR,
            segmentBackground = runWeatherList[0].indexDescColor,
            icon = resourceProvider.runIcon(),
            indexIconSize = resourceProvider.defaultIconSize(),
            title = stringProvider.runTitle(title),
            description = stringProvider.runDescription(narrative),
            destinationActivity = RunMainActivity::class.java,
            viewId = resourceProvider.runViewId()
        )
    }

    /**
     * Returns null for a missing facade, and also when no tide in the list is later than now.
     */
    private fun DailyTideFacade?.toViewState(): Results.IndexViewState? {
        if (this == null) return null

        // Stays null unless the loop reaches a tide after now.
        var viewState: Results.IndexViewState? = null
        val now = Calendar.getInstance()
        val nowMillis = now.timeInMillis
        // Stays 0 when the first usable tide is already in the future, so there is no earlier tide
        // to measure from.
        var prevTideTime: Long = 0

        // TODO Review whether this logic is applicable to this class
        for (tideWeather in dailyTideList) {

            // Only the exact type "L" counts as low tide; any other value is treated as high.
            val isLowTide = "L" == tideWeather.tideType
            // Entries without a millisecond time are skipped and do not update prevTideTime.
            val currentTide = tideWeather.validTimeLocal.dateInMS ?: continue

            // Tides at or before now are not shown and only update prevTideTime. The first later
            // one sets viewState and ends the loop, so the next upcoming tide is shown.
            val skipCurrentTide = currentTide <= nowMillis
            if (skipCurrentTide) {
                prevTideTime = currentTide
                continue
            }

            // Combines now, the upcoming tide and the latest earlier tide seen, which is the
            // model's input together with the tide type.
            val passedTime = AllergyUtil.calculateNextTideTimePassedInfo(nowMillis, currentTide, prevTideTime)

            val tideModel = tideModelProvider.getTideModel(passedTime, isLowTide)

            viewState = Results.IndexViewState(
                dialRatio = tideModel.dialRatio,
                segmentBackground = resourceProvider.boatBeachColor(),
                icon = resourceProvider.boatBeachIcon(),
                indexIconSize = resourceProvider.defaultIconSize(),
                title = stringProvider.boatBeachTitle(),
                description = stringProvider.boatBeachDescription(tideModel.descFormat, tideModel.descValue),
                destinationActivity = BoatAndBeachMainActivity::class.java,
                viewId = resourceProvider.boatBeachViewId()
            )
            // Only the first upcoming tide in list order is used.
            break
        }

        return viewState
    }

    private fun PollenFacade?.toViewState(): Results.IndexViewState? {
        if (this == null) return null
        // Without a maximum contributor for today there is no card.
        val contributor = todayMaxAllergyContributor ?: return null

        // The contributor's allergy types value is passed to the details screen under ALLERGY_KEY.
        return Results.IndexViewState(
            dialRatio = contributor.scaledAmount,
            segmentBackground = resourceProvider.allergyColor(contributor),
            icon = resourceProvider.allergyIcon(),
            indexIconSize = resourceProvider.defaultIconSize(),
            title = stringProvider.allergyTitle(),
            description = contributor.description,
            destinationActivity = AllergyMainActivity::class.java,
            intentExtras = ALLERGY_KEY to contributor.allergyTypes.value,
            viewId = resourceProvider.allergyViewId()
        )
    }

    private fun FluFacade?.toViewState(): Results.IndexViewState? {
        if (this == null) return null

        // The sick score is read as a percentage, for example 62 gives 0.62.
        val dialRatio = this.sickScore / 100F
        // Either link may be null, leaving the description null.
        val condition = coldAndFluCondition?.coldFluCondition

        return Results.IndexViewState(
            dialRatio = dialRatio,
            segmentBackground = resourceProvider.coldFluColor(this.sickScore),
            icon = resourceProvider.coldFluIcon(),
            indexIconSize = resourceProvider.defaultIconSize(),
            title = stringProvider.coldFluTitle(),
            description = condition,
            destinationActivity = ColdAndFluV2MainActivity::class.java,
            viewId = resourceProvider.coldFluViewId()
        )
    }

    /**
     * Placeholder for an available but missing cold flu facade: zero dial and the empty colour and
     * text, but still linked to the details screen.
     */
    private fun emptyColdFluViewState() = Results.IndexViewState(
        dialRatio = 0F,
        segmentBackground = resourceProvider.coldFluEmptyColor(),
        icon = resourceProvider.coldFluIcon(),
        indexIconSize = resourceProvider.defaultIconSize(),
        title = stringProvider.coldFluTitle(),
        description = stringProvider.coldFluEmptyDescription(),
        destinationActivity = ColdAndFluV2MainActivity::class.java,
        viewId = resourceProvider.coldFluViewId()
    )

    companion object {
        private const val TAG = "HealthActivitiesPresenter"

        private const val ALLERGY_KEY = "allergy_key"

        private const val ANALYTICS_ID_TWCNEWSAA111221211 = "twc_news_aa_1-1-1-2-2-1-2-1"
        // Divisor that turns the short run index into a dial ratio.
        private const val DIAL_RATIO_EXTRACTOR = 10
    }
}
