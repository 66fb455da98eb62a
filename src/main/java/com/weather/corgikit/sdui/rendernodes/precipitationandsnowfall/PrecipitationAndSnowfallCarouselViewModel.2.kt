/*
 * Derives the snowfall carousel's UI state: whether the probabilistic snowfall module has view
 * data, and which tooltip, if any, should show. onDataChanged starts one job that watches modal
 * state and module visibility, waits for app activation to learn whether the tooltip was
 * dismissed, then maps the view-data cache to showSnowfallModule. Every change re-runs
 * updateTooltip, which builds a candidate tooltip and asks the popup turn for permission before
 * publishing it. Closing the tooltip hides it for the session and saves the dismissal, and
 * onCleanup cancels the job and releases the turn.
 */
package com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall

import androidx.lifecycle.viewModelScope

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.ToolTipEvent
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.popups.PopupCoordinator
import com.weather.corgikit.popups.PopupPriority
import com.weather.corgikit.popups.WantedPopupTurn
import com.weather.corgikit.sdui.designlib.tooltip.TooltipInfo
import com.weather.corgikit.sdui.viewdata.ProbabilisticSnowfallForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCardTheme
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipSide
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import com.weather.util.enums.EnumConverter
import com.weather.util.ui.StringProvider

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PrecipitationAndSnowfallCarouselViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val strings: StringProvider,
    private val analyticsLogger: AnalyticsLogger,
    private val popupCoordinator: PopupCoordinator,
    private val isModalOpen: Flow<Boolean>,
    data: PrecipitationAndSnowfallCarouselData,
    private val tooltipEnabled: Boolean = false,
    scope: CoroutineScope? = null
) : SduiViewModel<PrecipitationAndSnowfallCarouselData>(data) {

    /**
     * Snapshot the carousel renders; tooltip is null whenever any gate or the popup turn says no.
     */
    data class UI(
        val tooltip: SnowfallCarouselTooltipModel? = null,
        val showSnowfallModule: Boolean = false,
        val autoSlide: Boolean = false
    )

    private val workScope = scope ?: viewModelScope
    /**
     * The trailing lambda is the callback the turn can invoke to re-run the tooltip gate.
     */
    private val turn = WantedPopupTurn(popupCoordinator, TURN_NAME, PopupPriority.TOOLTIP, workScope) { updateTooltip() }

    /**
     * Holds the job started by onDataChanged; onCleanup cancels it.
     */
    private var job by cancelingJob()

    /**
     * Stays false until activation reads the stored tooltip state, so no tooltip shows before
     * then.
     */
    private var notDismissed = false
    private var anyModalOpen = false
    /**
     * Set only by onTooltipClose and never reset here, so one close hides the tooltip for the rest
     * of this view model's life.
     */
    private var hiddenThisSession = false

    /**
     * Ensures the View event is logged at most once, even if the tooltip hides and reappears.
     */
    private var isViewLogged = false

    private val _uiState = MutableStateFlow(UI())
    var uiState: StateFlow<UI> = _uiState.asStateFlow()

    private var inputs: PrecipitationAndSnowfallCarouselData = data

    private fun persistDismissed() {
        val info = inspectInfo()
        // NonCancellable lets the save finish even if the scope is cancelled right after, for
        // example by onCleanup just after a close.
        workScope.launch(NonCancellable) { appStateRepository.saveDismissed(info) }
    }

    private fun wantedTooltip(): SnowfallCarouselTooltipModel? {
        val logic = inputs.tooltip
        val notOpen = !anyModalOpen
        val phoneData = inputs.isPhone
        val moduleShown = _uiState.value.showSnowfallModule
        // All seven gates must pass; a modal opening, for instance, sets anyModalOpen to true, so
        // this returns null and updateTooltip gives up the turn.
        if (!tooltipEnabled || logic == null || !notDismissed || hiddenThisSession || !notOpen || !phoneData || !moduleShown) return null
        val titleKey = logic.titleText ?: ""
        // A blank title, or one that resolves to its own key, leaves nothing to show
        val title = strings.string(titleKey).takeUnless { it.isBlank() || it == titleKey } ?: return null
        val content = strings.string(logic.bodyText ?: "")
        // Keys are matched case-insensitively; unknown keys fall back to the enum's default
        val themes = TooltipInfo.Theme.values()
        val themeKey = logic.theme?.lowercase(Locale.ROOT)
        val tooltipTheme = themes.firstOrNull { it.key.lowercase(Locale.ROOT) == themeKey }
            ?: (themes.first() as EnumConverter<TooltipInfo.Theme>).default
        // Exhaustive over the two themes, so a new theme value fails to compile here.
        val theme = when (tooltipTheme) {
            TooltipInfo.Theme.Light -> TooltipCardTheme.OnLightBackground
            TooltipInfo.Theme.Dark -> TooltipCardTheme.OnDarkBackground
        }
        val directions = TooltipInfo.Direction.values()
        val directionKey = logic.direction?.lowercase(Locale.ROOT)
        val direction = directions.firstOrNull { it.key.lowercase(Locale.ROOT) == directionKey }
            ?: (directions.first() as EnumConverter<TooltipInfo.Direction>).default
        // Bottom places the card above its anchor; any other direction places it below.
        val side = if (direction == TooltipInfo.Direction.Bottom) TooltipSide.Above else TooltipSide.Below
        return SnowfallCarouselTooltipModel(
            title = title,
            body = content,
            closeLabel = strings.string("Common:close"),
            backLabel = strings.string("Common:back"),
            nextLabel = strings.string("Common:next"),
            theme = theme,
            side = side
        )
    }

    private fun updateTooltip() {
        val wanted = wantedTooltip()
        // update(true) reports whether this tooltip holds the turn; if not, nothing is published
        // even though a tooltip is wanted.
        val gated = if (turn.update(wanted != null)) wanted else null
        if (gated != null && !isViewLogged) {
            isViewLogged = true
            analyticsLogger.logEvent(ToolTipEvent(gated.title, ToolTipEvent.TriggerAction.View))
        }
        // copy keeps showSnowfallModule, so only the tooltip field changes.
        _uiState.update { it.copy(tooltip = gated) }
    }

    override fun onCleanup() {
        job.cancel()
        turn.release()
        // Clears the card without persisting a dismissal, so a later view model can still show it.
        _uiState.update { it.copy(tooltip = null) }
    }

    fun onTooltipClose() {
        // Returns early when nothing is shown, so there are no duplicate Close events or saves.
        val shown = _uiState.value.tooltip ?: return
        analyticsLogger.logEvent(ToolTipEvent(shown.title, ToolTipEvent.TriggerAction.Close))
        hiddenThisSession = true
        persistDismissed()
        // Recomputes to null because hiddenThisSession is now set, which also releases the turn.
        updateTooltip()
    }

    override fun onDataChanged(data: PrecipitationAndSnowfallCarouselData) {
        this.inputs = data
        // The two inner collectors are children of this job, so cancelling it stops them as well.
        job = workScope.launch {
            // Collectors start before awaiting activation, so modal state is already current when
            // the first real gate check runs.
            if (tooltipEnabled && data.tooltip != null) {
                launch {
                    isModalOpen.collect { open ->
                        anyModalOpen = open
                        updateTooltip()
                    }
                }
                launch {
                    // distinctUntilChanged means tooltip-only updates from updateTooltip don't
                    // re-trigger it; only flips of showSnowfallModule do.
                    _uiState.map { it.showSnowfallModule }.distinctUntilChanged().collect { updateTooltip() }
                }
            }
            val appState = appStateRepository.awaitActivation()
            notDismissed = appState.tooltips.isSnowfallCarouselTooltipNotDismissed()
            updateTooltip()
            val id = data.id
            val logger = viewDataProvider.logger
            val viewDataTags = LoggingMetaTags.viewData
            // Builds the debug message only if some adapter would accept it.
            if (logger.adapters.any { it.filter.d("ViewDataProvider", viewDataTags) }) {
                val message = "observeViewDataOf type=${ProbabilisticSnowfallForecastViewData::class.java} of nodeId=$id of resultSets=null"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("ViewDataProvider", viewDataTags)) {
                        adapter.d("ViewDataProvider", viewDataTags.distinct(), message)
                    }
                }
            }
            // The key for this node may be null when it is not mapped; it re-emits only when this
            // node's key changes.
            val moduleKey = viewDataProvider.moduleKeyMap
                .map { viewDataProvider.findKey(it, ProbabilisticSnowfallForecastViewData::class.java, ViewDataProvider.NodeId(id), null) }
                .distinctUntilChanged()
            combine(
                viewDataProvider.viewDataCache,
                moduleKey
            ) { cache, key -> key?.let { cache[it.first]?.get(it.second) } as? ProbabilisticSnowfallForecastViewData }
                .distinctUntilChanged()
                .collect { snowfall -> _uiState.update { it.copy(showSnowfallModule = snowfall != null) } }
        }
    }

    companion object {
        /**
         * Identifies this tooltip to the popup coordinator.
         */
        const val TURN_NAME = "tooltip:snowfall-carousel"
    }
}
