/*
 * Turns a page's server-driven subtab view data into Compose state, orders the tabs by the user's
 * customized activities, and offers first-time tooltips to a Day0 tour. The init block combines
 * the stored activities with the view data for data.id and republishes uiState on each change.
 * onDataChanged starts a second observer for a new id. configureSort reads uiState and
 * customizedActivities, so its order is only meaningful once that collection has delivered data.
 * It then resolves the selection by stored id or by stored index, and onTabSelected updates all
 * selection fields together.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import com.weather.corgikit.view.RootRefreshState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.sdui.designlib.tooltip.TooltipInfo
import com.weather.corgikit.sdui.viewdata.DynamicSubtabsViewData
import com.weather.corgikit.sdui.viewdata.SubTab
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.sortByCustomizedActivities
import com.weather.corgikit.ui.impl.landing.Day0TourState
import com.weather.corgikit.ui.impl.landing.Day0TourStep
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCardTheme
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipSide
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.util.coroutines.cancelingJob
import com.weather.util.enums.EnumConverter
import com.weather.util.logging.Logger
import java.util.Locale
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DynamicExperiencePageViewModel internal constructor(
    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val heliosCoreService: HeliosCoreService,
    private val logger: Logger,
    private val upsxLib: UpsxLib,
    data: DynamicExperienceViewModelData,
    private val remoteTranslationsProvider: RemoteTranslationsProvider,
    private val day0Tour: Day0TourState
) : SduiViewModel<DynamicExperienceViewModelData>(data) {

    companion object {
        private const val TAG = "DynamicExperiencePageViewModel"
    }

    private var toolTipJob: Job by cancelingJob()
    private var job: Job by cancelingJob()
    private var customizedActivitiesJob: Job by cancelingJob()

    /**
     * Currently selected subtab, written by configureSort and onTabSelected; null until one of
     * them runs.
     */
    var subTab: SubTab? = null
    var customizedActivities = mutableStateOf(listOf<String>())

    /**
     * Compose-observable index, mirrored by the plain selectedIndex; both start at
     * initiallySelected, or 0 when it is null.
     */
    var selectedTab: MutableIntState = mutableIntStateOf(data.initiallySelected ?: 0)
    /**
     * An empty id here sends configureSort down the index-based path instead of the id lookup.
     */
    private val selectedTabId = mutableStateOf(data.initiallySelectedId)
    var selectedIndex: Int = data.initiallySelected ?: 0

    /**
     * Re-sorts the current response subtabs by customized activities, then selects the tab whose
     * id matches. For example, sorted ids [a, b, c] with id "c" select index 2, while an unknown
     * id selects index 0.
     */
    private fun configureSortByTabId(id: String) {
        subTabs = sortByCustomizedActivities(
            uiState.dynamicSubtabsViewData.response.subtabs,
            customizedActivities.value.toImmutableList()).toImmutableList()

        // Subtabs without an id are mapped to an empty string, so they can only match an empty id.
        val index = getTabIndex(subTabs.map { it.id ?: "" }, id)
        onTabSelected(id, index)
    }

    private fun getTabIndex(subTabs: List<String>, id: String): Int {
        // Returns the first matching position, so a duplicated id resolves to its earliest tab.
        return subTabs.withIndex().firstOrNull { it.value == id }?.index ?: 0
    }

    var subTabs = emptyList<SubTab>()

    /**
     * Starts as the Null view data sentinel until the first combined emission arrives.
     */
    var uiState by mutableStateOf(UI(DynamicSubtabsViewData.Null))
        private set

    init {
        customizedActivitiesJob = viewModelScope.launch {
            // combine waits until both flows have emitted once. collectLatest drops an unfinished
            // update when a newer pair arrives, and activities are stored before uiState so that
            // readers of uiState see matching activities.
            combine(
                appStateRepository.flow { it.customizedActivities },
                viewDataProvider.observeViewDataOf<DynamicSubtabsViewData>(data.id)
            ) { activities, dynamicSubtabsViewData ->
                activities to dynamicSubtabsViewData
            }.collectLatest { (activities, dynamicSubtabsViewData) ->
                customizedActivities.value = activities
                uiState = getUI(dynamicSubtabsViewData)
            }
        }
    }

    @Suppress("FunctionName")
    private fun getUI(dynamicSubtabsViewData: DynamicSubtabsViewData?): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) { "view data instance found; id=${data.id}, viewData=${dynamicSubtabsViewData}" }
        return UI(dynamicSubtabsViewData ?: DynamicSubtabsViewData.Null)
    }

    /**
     * Matches direction and theme against the enum keys case-insensitively. A Bottom direction
     * puts the card Above its anchor, and every other direction puts it Below. The Dark theme uses
     * the dark-background card, and any other theme uses the light one.
     */
    private fun TooltipInfo.toDay0TourStep(): Day0TourStep {
        // Unknown keys fall back to the enum's default value.
        val directions = TooltipInfo.Direction.values()
        val tooltipDirection = directions.firstOrNull {
            it.key.lowercase(Locale.ROOT) == direction?.lowercase(Locale.ROOT)
        } ?: (directions.first() as EnumConverter<TooltipInfo.Direction>).default
        val themes = TooltipInfo.Theme.values()
        val tooltipTheme = themes.firstOrNull {
            it.key.lowercase(Locale.ROOT) == theme?.lowercase(Locale.ROOT)
        } ?: (themes.first() as EnumConverter<TooltipInfo.Theme>).default
        // Missing title or body text becomes an empty string rather than failing.
        return Day0TourStep(
            anchorId,
            anchorInfo,
            titleText.orEmpty(),
            bodyText.orEmpty(),
            if (tooltipDirection == TooltipInfo.Direction.Bottom) {
                TooltipSide.Above
            } else {
                TooltipSide.Below
            },
            if (tooltipTheme == TooltipInfo.Theme.Dark) {
                TooltipCardTheme.OnDarkBackground
            } else {
                TooltipCardTheme.OnLightBackground
            }
        )
    }

    /**
     * A null list yields no steps; each tooltip is initialized with its index and the translations
     * provider before conversion, so only the first one starts visible.
     */
    private fun tourSteps(tooltipsList: ImmutableList<TooltipInfo>?): List<Day0TourStep> =
        tooltipsList.orEmpty().mapIndexed { index, it -> it.init(index, remoteTranslationsProvider).toDay0TourStep() }

    /**
     * On the index path, the previous selectedTab is kept only if it still fits the sorted list.
     * For example, selectedTab 4 with three subtabs falls back to index 0.
     */
    fun configureSort() {
        val tabId = selectedTabId.value
        if (tabId.isEmpty()) {
            subTabs = uiState.dynamicSubtabsViewData.response.subtabs
            subTab = subTabs.getOrNull(selectedIndex)
            subTabs = sortByCustomizedActivities(subTabs, customizedActivities.value.toImmutableList()).toImmutableList()
            val newIndex = if (selectedTab.intValue < subTabs.size) {
                selectedTab.intValue
            } else {
                0
            }
            subTab = subTabs[newIndex]
            selectedIndex = newIndex
        } else {
            configureSortByTabId(tabId)
        }
    }

    /**
     * Stores the new data and replaces uiState on every emission for the new id. This observer
     * does not refresh customizedActivities.
     */
    override fun onDataChanged(data: DynamicExperienceViewModelData) {
        this.data = data
        job = viewModelScope.launch {
            viewDataProvider.observeViewDataOf<DynamicSubtabsViewData>(data.id)
                .collect { dynamicSubtabsViewData ->
                    uiState = getUI(dynamicSubtabsViewData)
                    logger.d(TAG, LoggingMetaTags.viewModel) { "update ui state=${uiState.dynamicSubtabsViewData.response.subtabs.size}" }
                }

        }
    }

    override fun onCleanup() {
        job.cancel()
    }

    /**
     * Stops any tooltip selection still running and clears the tour when the page is left.
     */
    fun onPageLeft() {
        toolTipJob.cancel()
        day0Tour.clear()
    }

    fun onPageScrolled() = day0Tour.dismiss()

    /**
     * Pull to refresh: refreshes the app state and the SDUI weather data, so the page reloads.
     */
    fun onRefresh() {
        viewModelScope.launch { RootRefreshState.refresh() }
    }

    fun updateSelectedTab(tabId: String) {
        selectedTabId.value = tabId
    }

    /**
     * tabIndex must be a valid position in subTabs, because it is indexed directly. A null tabId
     * is stored as empty, so the next configureSort selects by index.
     */
    fun onTabSelected(tabId: String?, tabIndex: Int) {
        heliosCoreService.emitEvent(HeliosEvent.UpdateLotame(subTabs[tabIndex].lotameSegmentId))
        selectedIndex = tabIndex
        subTab = subTabs[tabIndex]
        selectedTabId.value = tabId ?: ""
        selectedTab.intValue = tabIndex
    }

    /**
     * Chooses which tooltip list to offer to the Day0 tour from the user type and, for registered
     * users, the subscription product name.
     */
    fun setTooltipList(
        ftlTooltipsDefault: ImmutableList<TooltipInfo>?,
        ftlTooltipsAdFreeGlobal: ImmutableList<TooltipInfo>?,
        ftlTooltipsPremiumUSEnEs: ImmutableList<TooltipInfo>?
    ) {
        toolTipJob = viewModelScope.launch {
            // Waits for the activated app state; if the Day0 tooltips were already shown, the tour
            // is cleared instead.
            val appState = appStateRepository.awaitActivation()
            val shouldShowTooltip = !appState.tooltips.isTourDay0TooltipDisplayed

            if (shouldShowTooltip) {
                // The user type is read once, so later type changes do not restart this choice.
                when (upsxLib.userTypeFlow.first()) {
                    CurrentUserType.Unregistered, CurrentUserType.Unknown ->
                        day0Tour.offer(tourSteps(ftlTooltipsDefault))

                    // Collecting the subscription cache keeps this job alive and offers a fresh
                    // step list each time the cached subscription changes.
                    CurrentUserType.Registered ->
                        upsxLib.subscriptionFlowCache.collect { subscription ->
                            val trial = subscription?.product?.id?.contains("trial") ?: false
                            val currentProductName = subscription?.product?.name.orEmpty()

                            // The first matching branch wins, and the name checks are
                            // case-sensitive substring tests. A name containing none of the listed
                            // words gets ftlTooltipsDefault.
                            val tooltipConfig = when {
                                currentProductName.contains("premium") -> ftlTooltipsPremiumUSEnEs
                                currentProductName.contains("ad-free") ||
                                    currentProductName.contains("premium-pro") ||
                                    (currentProductName.contains("premium") && trial) -> ftlTooltipsAdFreeGlobal
                                else -> ftlTooltipsDefault
                            }

                            day0Tour.offer(tourSteps(tooltipConfig))
                        }
                }
            } else {
                day0Tour.clear()
            }
        }
    }

    /**
     * Wraps the view data so that uiState changes as a single Compose state value.
     */
    data class UI(
        val dynamicSubtabsViewData: DynamicSubtabsViewData
    )
}
