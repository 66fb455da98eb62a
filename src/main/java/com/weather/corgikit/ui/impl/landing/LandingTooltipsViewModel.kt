/*
 * Decides when two landing-page tooltips appear: a one-time hint on the You tab and a multi-step
 * day-0 tour. Each is published as a nullable model in a StateFlow. Persisted flags are read once
 * at construction. After that, the init collectors and the UI callbacks for shell, visibility and
 * content loading all funnel into update(), which recomputes the tour and then My Plans. A tooltip
 * that is wanted still shows only if its WantedPopupTurn allows it. Once a tooltip appears, its
 * displayed flag is persisted so that later instances of this class skip it.
 */
package com.weather.corgikit.ui.impl.landing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.popups.PopupCoordinator
import com.weather.corgikit.popups.PopupPriority
import com.weather.corgikit.popups.WantedPopupTurn
import com.weather.corgikit.ui.stateless.landingpage.tabBarTooltipAnchor
import com.weather.util.coroutines.cancelingJob
import com.weather.util.ui.StringProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal class LandingTooltipsViewModel(
    private val appStateRepository: AppStateRepository,
    private val strings: StringProvider,
    private val analytics: LandingTooltipsAnalytics,
    private val popupCoordinator: PopupCoordinator,
    private val day0Tour: Day0TourState,
    isModalOpen: Flow<Boolean>,
    scope: CoroutineScope? = null,
) : ViewModel() {

    /**
     * An injected scope replaces viewModelScope for every collector, the ready timer, the popup
     * turns and the persistence writes.
     */
    private val workScope: CoroutineScope = scope ?: viewModelScope

    private val _myPlansTooltip = MutableStateFlow<MyPlansTabTooltipModel?>(null)
    val myPlansTooltip: StateFlow<MyPlansTabTooltipModel?> = _myPlansTooltip.asStateFlow()

    private val _tourTooltip = MutableStateFlow<Day0TourTooltipModel?>(null)
    val tourTooltip: StateFlow<Day0TourTooltipModel?> = _tourTooltip.asStateFlow()

    // Read once at construction; a failed read counts as already displayed.
    private val myPlansNotYetDisplayed: Boolean = runCatching {
        !appStateRepository.snapshot().tooltips.isYouHubTabTooltipDisplayed
    }.getOrDefault(false)

    /**
     * The tour is eligible only if its flag is unset and onboarding is completed, both taken from
     * one snapshot. Any exception makes this false, which turns off all tour logic for this
     * instance.
     */
    private val tourNotYetDisplayed: Boolean = runCatching {
        val state = appStateRepository.snapshot()
        !state.tooltips.isTourDay0TooltipDisplayed && state.isOnboardingCompleted
    }.getOrDefault(false)

    /**
     * The default shell has no tabs, hidden tabs and isPhone false, so no tooltip can show until
     * onShell is first called.
     */
    private var shell = Shell()
    /**
     * Starts true, so visibility blocks a tooltip only after onHidden.
     */
    private var isShown = true

    private var isRegistered = false
    private var anyModalOpen = false
    private var isReady = false
    private var myPlansHidden = false
    /**
     * The trailing lambda calls update(), so whenever the turn invokes it, both tooltips are
     * re-evaluated.
     */
    private val myPlansTurn = WantedPopupTurn(
        coordinator = popupCoordinator,
        name = MY_PLANS_TURN_NAME,
        priority = PopupPriority.TOOLTIP,
        scope = workScope,
    ) { update() }
    /**
     * Makes sure the My Plans view is logged to analytics at most once per instance.
     */
    private var myPlansViewLogged = false
    private var readyJob by cancelingJob()

    private var tourSteps: ImmutableList<Day0TourStep> = persistentListOf()
    /**
     * Index into tourSteps. It resets to 0 whenever a different step list arrives. An out-of-range
     * index makes wantedTour return null.
     */
    private var tourStep = 0
    private var tourOver = false
    private var tourShown = false
    /**
     * Records the last step whose view was logged. Going 0 → 1 → 0 logs three views, because the
     * step changes each time.
     */
    private var tourViewLoggedStep: Int? = null
    private val tourTurn = WantedPopupTurn(
        coordinator = popupCoordinator,
        name = TOUR_TURN_NAME,
        priority = PopupPriority.TOOLTIP,
        scope = workScope,
    ) { update() }

    init {
        if (myPlansNotYetDisplayed) {
            workScope.launch {
                // Maps a null or false upsxIsRegistered to false, and passes only changes on to
                // update().
                appStateRepository.flow { it.upsxIsRegistered == true }.distinctUntilChanged().collect { registered ->
                    isRegistered = registered
                    update()
                }
            }
        }
        if (tourNotYetDisplayed) {
            workScope.launch {
                day0Tour.steps.collect { onTourSteps(it) }
            }
        }
        // Modal and string-reload collectors start only when at least one tooltip is still
        // eligible.
        if (myPlansNotYetDisplayed || tourNotYetDisplayed) {
            workScope.launch {
                isModalOpen.distinctUntilChanged().collect { open ->
                    anyModalOpen = open
                    update()
                }
            }
            // Re-resolve the strings when the catalog reloads.
            workScope.launch {
                strings.reloadFlow().collect { update() }
            }
        }
    }

    fun onShell(tabs: Set<LandingTabId>, selectedTab: LandingTabId?, tabsVisible: Boolean, isPhone: Boolean) {
        shell = Shell(tabs, selectedTab, tabsVisible, isPhone)
        update()
    }

    fun onContentLoaded() {
        // Once ready, the delay never restarts, and calls made while the timer is pending are
        // ignored.
        if (isReady) return
        // Wait READY_DELAY_MS after the content loads before any tooltip may show.
        if (readyJob.isActive) return
        readyJob = workScope.launch {
            delay(READY_DELAY_MS)
            isReady = true
            update()
        }
    }

    fun onShown() {
        isShown = true
        update()
    }

    fun onHidden() {
        isShown = false
        update()
    }

    fun onClose() {
        // Only an explicit close reports analytics. onOutsideTap hides the tooltip silently.
        val shown = _myPlansTooltip.value ?: return
        analytics.closed(shown.title)
        hideMyPlans()
    }

    fun onOutsideTap() {
        if (_myPlansTooltip.value != null) hideMyPlans()
    }

    // Each tour handler acts on the currently shown model (`_tourTooltip`) and does nothing
    // when none is shown.

    fun onTourClose() {
        val shown = _tourTooltip.value ?: return
        analytics.closed(shown.title)
        // tourOver is never reset, so after a close the tour stays hidden for this instance.
        tourOver = true
        day0Tour.dismiss()
        update()
    }

    fun onTourBack() {
        val shown = _tourTooltip.value?.takeIf { it.showBack } ?: return
        analytics.backClicked(shown.title)
        // Uses the step of the shown model rather than tourStep. For example, a shown step of 2
        // moves to 1. showBack guarantees the step is above 0.
        tourStep = shown.step - 1
        update()
    }

    fun onTourNext() {
        // nextEnabled is false on the last step. With 3 steps, Next is refused at step 2, so the
        // index cannot pass lastIndex.
        val shown = _tourTooltip.value?.takeIf { it.nextEnabled } ?: return
        analytics.nextClicked(shown.title)
        tourStep = shown.step + 1
        update()
    }

    private fun onTourSteps(steps: ImmutableList<Day0TourStep>) {
        // An empty step list after the tour was shown means the tour has ended.
        if (steps.isEmpty() && tourShown) tourOver = true
        // If an equal list is emitted again, the current step is kept rather than the tour
        // restarting.
        if (steps != tourSteps) {
            tourSteps = steps
            tourStep = 0
        }
        update()
    }

    private fun hideMyPlans() {
        myPlansHidden = true
        update()
    }

    private fun persistTooltips(change: (AppState.Tooltips) -> AppState.Tooltips) {
        // Runs under NonCancellable so the update isn't lost when the scope is cancelled.
        val info = inspectInfo()
        workScope.launch(NonCancellable) {
            appStateRepository.update(info) { state ->
                state.copy(tooltips = change(state.tooltips))
            }
        }
    }

    private fun update() {
        // The tour is evaluated first, so its turn request is made before the My Plans request
        // within the same update.
        updateTour()
        updateMyPlans()
    }

    private fun updateMyPlans() {
        // Once the YOU tab is selected while this tooltip is wanted, it is hidden and marked displayed.
        if (shell.selectedTab == LandingTabId.You && wantedMyPlans() != null) {
            myPlansHidden = true
            persistTooltips { it.copy(isYouHubTabTooltipDisplayed = true) }
        }
        var model = wantedMyPlans()
        // When the turn refuses, only the published model becomes null. The tooltip stays wanted,
        // and a later update can show it.
        if (!myPlansTurn.update(model != null)) model = null
        if (model != null && !myPlansViewLogged) {
            myPlansViewLogged = true
            analytics.viewed(model.title)
            // The flag is persisted on the first view. Afterwards the hint never returns, because
            // myPlansNotYetDisplayed is only read at construction.
            persistTooltips { it.copy(isYouHubTabTooltipDisplayed = true) }
        }
        _myPlansTooltip.value = model
    }

    private fun wantedMyPlans(): MyPlansTabTooltipModel? {
        // Every gate must pass: not yet displayed, not hidden, registered, ready, shown, no modal,
        // You tab present, tabs visible, and a phone layout.
        if (!myPlansNotYetDisplayed || myPlansHidden || !isRegistered || !isReady || !isShown) return null
        if (anyModalOpen) return null
        if (LandingTabId.You !in shell.tabs || !shell.tabsVisible || !shell.isPhone) return null
        // If the title string is blank or comes back as its own key, the whole model is null and
        // the hint stays hidden.
        return MyPlansTabTooltipModel(
            title = strings.string("Routine:myPlans").takeIf { it.isNotBlank() && it != "Routine:myPlans" } ?: return null,
            body = strings.string("YouHub:tabTooltipBody"),
            closeLabel = strings.string("Common:close"),
        )
    }

    private fun updateTour() {
        var model = wantedTour()
        if (!tourTurn.update(model != null)) model = null
        if (model != null) {
            if (!tourShown) {
                tourShown = true
                persistTooltips { it.copy(isTourDay0TooltipDisplayed = true) }
            }
            if (tourViewLoggedStep != model.step) {
                tourViewLoggedStep = model.step
                analytics.viewed(model.title)
            }
        }
        _tourTooltip.value = model
    }

    private fun wantedTour(): Day0TourTooltipModel? {
        // Unlike My Plans, the tour does not depend on registration. Tab visibility matters only
        // for steps anchored to a tab.
        val shown = tourNotYetDisplayed && !tourOver && isReady && isShown && !anyModalOpen && shell.isPhone
        val step = tourSteps.getOrNull(tourStep)
        if (!shown || step == null) return null
        // Only steps anchored to a tab get an arrow.
        val hasTab = !step.tabType.isNullOrBlank()
        val anchorId = tourAnchor(step) ?: return null
        // Progress is 1-based. For example, step 0 of 3 shows "1/3" and the last step shows "3/3".
        return Day0TourTooltipModel(
            step = tourStep,
            anchorId = anchorId,
            onTabBar = hasTab,
            side = step.side,
            title = step.title,
            body = step.body,
            theme = step.theme,
            indicator = "${tourStep + 1}/${tourSteps.size}",
            showBack = tourStep > 0,
            nextEnabled = tourStep < tourSteps.lastIndex,
            closeLabel = strings.string("Common:close"),
            backLabel = strings.string("Common:back"),
            nextLabel = strings.string("Common:next"),
        )
    }

    private fun tourAnchor(step: Day0TourStep): String? {
        val tabType = step.tabType?.takeIf { it.isNotBlank() }
        if (tabType != null) {
            // The tab is matched by its analyticsName. If the shell lacks that tab, or the tabs
            // are hidden, this step shows nothing; it is not skipped.
            val tab = shell.tabs.firstOrNull { it.analyticsName == tabType } ?: return null
            return if (shell.tabsVisible) tabBarTooltipAnchor(tab.analyticsName) else null
        }
        // Steps without a tab use their own anchorId. A null or blank anchorId hides the step.
        return step.anchorId?.takeIf { it.isNotBlank() }
    }

    /**
     * Each onShell call replaces the whole snapshot, so every field reflects the latest call.
     */
    data class Shell(
        val tabs: Set<LandingTabId> = emptySet(),
        val selectedTab: LandingTabId? = null,
        val tabsVisible: Boolean = false,
        val isPhone: Boolean = false,
    )

    companion object {
        const val READY_DELAY_MS = 1_000L
        const val MY_PLANS_TURN_NAME = "tooltip:my-plans-tab"
        const val TOUR_TURN_NAME = "tooltip:day0-tour"
    }
}
