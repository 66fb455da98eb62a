/*
 * Builds the state of the Activity Hub card from eight insight result sets that are observed for
 * the module's id. Each combined emission goes through getUI, which derives the title, description
 * and alert flag from the outside-activity insight. getUI then asks getActivities for one driver
 * per configured activity, rated by getRiskLevelIndex and reordered by the user's customized
 * activities. The result is published as Success in uiState. uiState stays Loading until
 * onDataChanged has started the observation job, and onCleanup cancels that job.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverData
import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverRiskLevel
import com.weather.corgikit.sdui.viewdata.ActivityInsightInstanceData
import com.weather.corgikit.sdui.viewdata.ActivityInsightSupplement
import com.weather.corgikit.sdui.viewdata.InsightType
import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.ResultSet
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.services.Host
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.InsightInstanceData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.resources.AppColors
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class ActivityHubViewModel(
    data: ActivityHubViewModelData,
    private val viewDataProvider: ViewDataProvider,
    private val logger: Logger,
    private val appStateRepository: AppStateRepository,
    private val host: Host,
    private val resourceProvider: ResourceProvider,
    private val appColors: AppColors,
) : SduiViewModel<ActivityHubViewModelData>(data) {
    val modulesAlreadyViewed: MutableSet<String> = mutableSetOf<String>()
    /**
     * Reassigned by every onDataChanged call and cancelled in onCleanup.
     */
    private var job by cancelingJob()
    /**
     * Starts as Loading and is only ever set to Success in the collector; after a caught error it
     * keeps its last value.
     */
    var uiState = mutableStateOf<ModuleResult>(ModuleResult.Loading)
        private set

    internal sealed interface ModuleResult {
        data object Loading : ModuleResult
        data class Success(val ui: UI) : ModuleResult
    }

    /**
     * showConditionsIndicator selects daily or weekly mode. Daily mode uses dailySevereAlert and
     * element 0 of insightTextLong. Weekly mode uses weeklySevereAlert and element 1. A missing
     * insight, supplement or text element yields false or an empty string rather than failing.
     */
    @Suppress("CyclomaticComplexMethod")
    internal fun getUI(
        outsideActivityInsight: InsightsViewData?,
        runningActivityInsight: InsightsViewData?,
        cyclingActivityInsight: InsightsViewData?,
        hikingActivityInsight: InsightsViewData?,
        tennisActivityInsight: InsightsViewData?,
        golfingActivityInsight: InsightsViewData?,
        gardeningActivityInsight: InsightsViewData?,
        campingActivityInsight: InsightsViewData?,

    ): UI {
        // Looks only at the first OutsideActivityInsight entry in the set observed under the
        // MainDriverInsight key.
        val day = outsideActivityInsight?.getInsight<ActivityInsightInstanceData>(InsightType.OutsideActivityInsight)
        val maybeAlert = day?.insightTextLong
        val description: String
        val title: String
        val supplement: ActivityInsightSupplement?
        var hasAlert: Boolean

        if (data.showConditionsIndicator) {
            hasAlert = day?.supplement?.dailySevereAlert ?: false
            description = maybeAlert?.getOrNull(0).orEmpty()
            // Only a dayReference of 1 selects todayTitle; 2, or a null supplement, falls through
            // to tomorrowTitle.
            title = if (day?.supplement?.dayReference == TODAY_DAY_REFERENCE) {
                data.todayTitle.toString()
            } else {
                data.tomorrowTitle.toString()
            }
            // Takes the raw first response entry without filtering by insight type; a non-activity
            // entry casts to null and leaves the supplement null.
            supplement = (runningActivityInsight?.response?.firstOrNull() as? ActivityInsightInstanceData)?.supplement
        } else {
            // Weekly mode always uses todayTitle and takes its supplement from the camping set
            // instead of the running set.
            hasAlert = day?.supplement?.weeklySevereAlert ?: false
            description = maybeAlert?.getOrNull(1).orEmpty()
            title = data.todayTitle.toString()
            supplement = (campingActivityInsight?.response?.firstOrNull() as? ActivityInsightInstanceData)?.supplement
        }

        return UI(
            title = title,
            description = description,
            data = ActivityHubDriverData(
                activities = getActivities(
                    activities = data.activities,
                    runningActivityInsight = runningActivityInsight,
                    cyclingActivityInsight = cyclingActivityInsight,
                    hikingActivityInsight = hikingActivityInsight,
                    tennisActivityInsight = tennisActivityInsight,
                    golfingActivityInsight = golfingActivityInsight,
                    gardeningActivityInsight = gardeningActivityInsight,
                    campingActivityInsight = campingActivityInsight,
                ),
                activityInsightSupplement = supplement,
            ),
            hasAlert = hasAlert,
        )
    }

    /**
     * Makes one driver per entry of data.activities, in that order, before the customized
     * reordering. Each driver opens ACTIVITY_HUB_PAGE_KEY with the activity id as the selected
     * sub-tab, and appColors.jellyFish60 is passed as the colour fallback.
     */
    private fun getActivities(
        activities: List<ActivityHub>,
        runningActivityInsight: InsightsViewData?,
        cyclingActivityInsight: InsightsViewData?,
        hikingActivityInsight: InsightsViewData?,
        tennisActivityInsight: InsightsViewData?,
        golfingActivityInsight: InsightsViewData?,
        gardeningActivityInsight: InsightsViewData?,
        campingActivityInsight: InsightsViewData?,
    ): List<ActivityDriverData> {
        val driverData = mutableListOf<ActivityDriverData>()

        activities.forEach { activity ->
            val riskLevelIndex = getRiskLevelIndex(
                activity = activity,
                runningActivityInsight = runningActivityInsight,
                cyclingActivityInsight = cyclingActivityInsight,
                hikingActivityInsight = hikingActivityInsight,
                tennisActivityInsight = tennisActivityInsight,
                golfingActivityInsight = golfingActivityInsight,
                gardeningActivityInsight = gardeningActivityInsight,
                campingActivityInsight = campingActivityInsight,
            )

            driverData.add(
                ActivityDriverData(
                    iconUrl = getUrl(activity.icon),
                    title = activity.ctaTitle,
                    bgColor = resourceProvider.color(activity.iconColor, appColors.jellyFish60),
                    pageKey = ACTIVITY_HUB_PAGE_KEY,
                    navigationArguments = persistentMapOf(
                        LocalNavigationParam.SelectedSubTabId to activity.id,
                    ),
                    riskLevel = riskLevelIndex,
                ),
            )
        }

        // The app state snapshot is read once per getUI call, so a change to customized activities
        // shows only on the next insight emission.
        return driverData.sortByCustomizedActivities(
            customizedActivities = appStateRepository.snapshot().customizedActivities,
        )
    }

    /**
     * Maps 1 to POOR, 2 to FAIR and 3 to GOOD; null, 0 or any other value gives UNKNOWN.
     */
    private fun getRiskLevel(dailyIndex: Int?): ActivityDriverRiskLevel {
        return when (dailyIndex) {
            1 -> ActivityDriverRiskLevel.POOR
            2 -> ActivityDriverRiskLevel.FAIR
            3 -> ActivityDriverRiskLevel.GOOD
            else -> ActivityDriverRiskLevel.UNKNOWN
        }
    }

    /**
     * Picks the insight set whose page type key equals activity.id and reads its dailyIndex. For
     * example, a Cycling id whose cycling supplement has dailyIndex 3 is rated GOOD, and a missing
     * cycling set gives null and so UNKNOWN.
     */
    private fun getRiskLevelIndex(
        activity: ActivityHub,
        runningActivityInsight: InsightsViewData?,
        cyclingActivityInsight: InsightsViewData?,
        hikingActivityInsight: InsightsViewData?,
        tennisActivityInsight: InsightsViewData?,
        golfingActivityInsight: InsightsViewData?,
        gardeningActivityInsight: InsightsViewData?,
        campingActivityInsight: InsightsViewData?,
    ): ActivityDriverRiskLevel {
        val dailyIndex = when (activity.id) {
            ActivityHubPageType.Running.key -> runningActivityInsight?.getInsight<ActivityInsightInstanceData>(
                InsightType.RunningActivityInsight,
            )?.supplement?.dailyIndex

            ActivityHubPageType.Cycling.key -> cyclingActivityInsight?.getInsight<ActivityInsightInstanceData>(
                InsightType.CyclingActivityInsight,
            )?.supplement?.dailyIndex

            ActivityHubPageType.Hiking.key -> hikingActivityInsight?.getInsight<ActivityInsightInstanceData>(
                InsightType.HikingActivityInsight,
            )?.supplement?.dailyIndex

            ActivityHubPageType.Tennis.key -> tennisActivityInsight?.getInsight<ActivityInsightInstanceData>(
                InsightType.TennisActivityInsight,
            )?.supplement?.dailyIndex

            ActivityHubPageType.Golf.key -> golfingActivityInsight?.getInsight<ActivityInsightInstanceData>(
                InsightType.GolfingActivityInsight,
            )?.supplement?.dailyIndex

            ActivityHubPageType.Gardening.key -> gardeningActivityInsight?.getInsight<ActivityInsightInstanceData>(
                InsightType.GardeningActivityInsight,
            )?.supplement?.dailyIndex

            ActivityHubPageType.Camping.key -> campingActivityInsight?.getInsight<ActivityInsightInstanceData>(
                InsightType.CampingActivityInsight,
            )?.supplement?.dailyIndex

            // Unknown activities map to ActivityDriverRiskLevel.UNKNOWN
            else -> 0
        }
        return getRiskLevel(dailyIndex)
    }

    /**
     * A null resource becomes an empty path, and the last entry of host.staticAssets is used as
     * the asset base.
     */
    private fun getUrl(resource: String?) = host.staticAssetsUrl(host.staticAssets.last, resource ?: "")

    // Orders the drivers by the user's customized activities; keeps the original list when nothing matches.
    private fun List<ActivityDriverData>.sortByCustomizedActivities(
        customizedActivities: ImmutableList<String>,
    ): List<ActivityDriverData> {
        // Only matched drivers are collected, in the order of customizedActivities. With
        // customized ["Golf", "Running"], the result is the golf driver and then the running
        // driver, and drivers for unlisted activities are not included. A name repeated in the
        // list adds its driver twice.
        val result = mutableListOf<ActivityDriverData>()
        customizedActivities.forEach { customizedActivity ->
            find {
                // The icon URL built by getUrl names the activity, so a customized activity matches
                // when its name, as given or lowercased, appears in that URL. find keeps only the
                // first matching driver.
                it.iconUrl?.contains(customizedActivity) == true ||
                    it.iconUrl?.contains(
                        customizedActivity.lowercase(),
                    ) == true
            }
                ?.let {
                    result.add(it)
                }
        }

        // Falls back to the unsorted drivers when no customized name matched, including when the
        // list is empty.
        return result.ifEmpty { this }
    }

    /**
     * Stops observation; uiState keeps whatever it last held.
     */
    override fun onCleanup() { job.cancel() }
    /**
     * data must be assigned before launching, because getUI reads this.data for titles, activities
     * and the indicator flag.
     */
    override fun onDataChanged(data: ActivityHubViewModelData) {
        this.data = data

        // The new job replaces the previous one through the cancelingJob delegate.
        job = viewModelScope.launch {
            // The ResultSet arguments and the lambda parameters are matched by position, so their
            // order must stay aligned. The MainDriverInsight set arrives as
            // outsideActivityInsight.
            viewDataProvider.observeViewDataOf<
                InsightsViewData,
                InsightsViewData,
                InsightsViewData,
                InsightsViewData,
                InsightsViewData,
                InsightsViewData,
                InsightsViewData,
                InsightsViewData,
                UI,
                >(
                data.id,
                ResultSet(InsightType.MainDriverInsight.key),
                ResultSet(InsightType.RunningActivityInsight.key),
                ResultSet(InsightType.CyclingActivityInsight.key),
                ResultSet(InsightType.HikingActivityInsight.key),
                ResultSet(InsightType.TennisActivityInsight.key),
                ResultSet(InsightType.GolfingActivityInsight.key),
                ResultSet(InsightType.GardeningActivityInsight.key),
                ResultSet(InsightType.CampingActivityInsight.key),
            ) { outsideActivityInsight,
                runningActivityInsight,
                cyclingActivityInsight,
                hikingActivityInsight,
                tennisActivityInsight,
                golfingActivityInsight,
                gardeningActivityInsight,
                campingActivityInsight,
                ->
                getUI(
                    outsideActivityInsight = outsideActivityInsight,
                    runningActivityInsight = runningActivityInsight,
                    cyclingActivityInsight = cyclingActivityInsight,
                    hikingActivityInsight = hikingActivityInsight,
                    tennisActivityInsight = tennisActivityInsight,
                    golfingActivityInsight = golfingActivityInsight,
                    gardeningActivityInsight = gardeningActivityInsight,
                    campingActivityInsight = campingActivityInsight,
                )
            }.distinctUntilChanged()
                .catch { logger.d(TAG, LoggingMetaTags.viewModel) { "$data catch error: $it" } }
                .collect {
                    // Because UI is a data class, distinctUntilChanged skips emissions whose
                    // title, description, drivers and alert flag are all equal. A caught error is
                    // only logged at debug level and ends the collection.
                    uiState.value = ModuleResult.Success(it)
                }
        }
    }

    /**
     * Equality of these fields decides whether distinctUntilChanged lets a new emission reach
     * uiState.
     */
    data class UI(
        val title: String,
        val description: String,
        val data: ActivityHubDriverData,
        val hasAlert: Boolean,
    )

    companion object {
        /**
         * Used as the pageKey of every activity driver built by getActivities.
         */
        const val ACTIVITY_HUB_PAGE_KEY = "ActivityHub Page"
        /**
         * Compared with supplement.dayReference to choose between today's and tomorrow's title in
         * daily mode.
         */
        private const val TODAY_DAY_REFERENCE = 1
        private const val TAG = "ActivityHubViewModel"
    }
}

/**
 * The first insight of [type] in this view data's response, if it is a [T].
 */
internal inline fun <reified T : InsightInstanceData> InsightsViewData.getInsight(type: InsightType): T? =
    response?.firstOrNull { it.insightType == type.key } as? T
