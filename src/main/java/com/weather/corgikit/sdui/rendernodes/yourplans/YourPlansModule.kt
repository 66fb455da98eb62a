/*
 * Renders the server-driven "Your plans" module by turning the view model's UI state into a
 * content state for YourPlansContent. Blank config labels fall back to localization keys. Every
 * click handler follows one pattern: record engagement on the view model, log a click event,
 * switch to the "you" tab where relevant, then run the configured actions. Visibility callbacks on
 * the modifier set a flag that, together with the pager page and the state's placement and plan
 * summary, drives a delayed impression log. Errors are written to the logger adapters and then
 * shown as the collapsed state.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.onPartiallyDisplayed
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalIsCurrentPagerPage
import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData
import com.weather.corgikit.sdui.rendernodes.youtabs.rememberAgendaTripTapHandler
import com.weather.corgikit.sdui.rendernodes.youtabs.rememberTravelAddFlightLauncher
import com.weather.corgikit.view.LocalNavigation
import com.weather.util.logging.Logger

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import org.koin.compose.koinInject

private const val TAG = "YourPlansModule"

/**
 * How long the module has to stay visible on the current page before an impression is logged.
 */
private const val MODULE_VIEWED_DWELL_MILLIS = 5_000L

/**
 * Share of the module that must be on screen. It is passed as the threshold to
 * onPartiallyDisplayed.
 */
private const val MODULE_VIEWED_VISIBILITY_PERCENT = 75

/**
 * "Your plans": lists the user's planned activities and flights, or offers to add an activity
 * (and, where available, a trip) when there are none.
 */
@Composable
fun YourPlansModule(
    _id: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    seeAllLabel: String? = null,
    learnMoreLabel: String? = null,
    emptyStateBody: String? = null,
    addActivityTitle: String? = null,
    addActivityBody: String? = null,
    addTripTitle: String? = null,
    addTripBody: String? = null,
    placement: String? = null,
    windowHours: Double? = null,
    maxCards: Double? = null,
    analyticsName: String? = null,
    seeAllActions: ImmutableList<Action>? = null,
    learnMoreActions: ImmutableList<Action>? = null,
    addActivityActions: ImmutableList<Action>? = null,
    planActions: ImmutableList<Action>? = null,
    analyticsLogger: AnalyticsLogger = koinInject(),
    logger: Logger = koinInject()
) {
    // The raw config values go to the view model as fallbacks, not the localization-key fallbacks
    // applied below.
    val viewModel = YourPlansViewModel.get(
        id = _id,
        placement = placement,
        emptyStateBody = emptyStateBody,
        addActivityTitle = addActivityTitle,
        addTripTitle = addTripTitle,
        windowHours = windowHours,
        maxCards = maxCards
    )
    // Everything derived below is recomputed from this value on each emission.
    val uiState by viewModel.uiState.collectAsState()

    // Localization keys used when the module config leaves a label blank.
    val rTitle = title.orFallback("LandingExperience:yourPlans")
    val rSeeAll = seeAllLabel.orFallback("LandingExperience:yourPlansSeeAll")
    val rLearnMore = learnMoreLabel.orFallback("LandingExperience:yourPlansLearnMore")
    // Always a localization key, because no parameter overrides it.
    val cardContentDescription = "Routine:yourPlansCardContentDescription"

    // Plans, count and bullet type exist only in the Success state and are null otherwise. They
    // are keys of the impression effect, so a change in the plan list restarts the impression
    // timer.
    val readyPlans = (uiState as? YourPlansViewModel.UiState.Success)?.plans
    val bulletCount = readyPlans?.size
    val bulletType = readyPlans?.let { YourPlansAnalytics.bulletType(it) }
    // True only when the state is Empty and that state asks for the add trip option.
    val canAddTrip = (uiState as? YourPlansViewModel.UiState.Empty)?.showAddTrip == true
    val analyticsPlacement =
        when (val state = uiState) {
            is YourPlansViewModel.UiState.Success -> state.activePlacement
            is YourPlansViewModel.UiState.Empty -> state.activePlacement
            else -> null
        }

    // Keyed on the logger and module id, so the handlers that capture it keep the same lambda
    // across recompositions.
    val logClick: (String) -> Unit = remember(analyticsLogger, _id) {
        { element -> analyticsLogger.logClickEvent(_id, element) }
    }
    // Switches the landing page to the "you" tab, optionally on a given sub tab.
    val navigateToYouTab: (String?) -> Unit = remember {
        { subTabId ->
            NavigationParameters.set(
                buildMap<NavigationParam, String> {
                    put(LocalNavigationParam.LandingTabId, "you")
                    // With null, only the landing tab id is set. Add activity passes "activity"
                    // and add trip passes "travel".
                    if (subTabId != null) {
                        put(LocalNavigationParam.SelectedSubTabId, subTabId)
                    }
                }
            )
        }
    }

    // Tab parameters are already set when the configured actions run, because navigation comes
    // before the actions.
    val onSeeAllClick: () -> Unit = remember(viewModel, logClick, seeAllActions) {
        {
            viewModel.recordEngagement()
            logClick("your plans see all")
            navigateToYouTab(null)
            seeAllActions?.forEach { action -> action.invoke() }
        }
    }
    val onLearnMoreClick: () -> Unit = remember(viewModel, logClick, learnMoreActions) {
        {
            viewModel.recordEngagement()
            logClick("your plans learn more")
            navigateToYouTab(null)
            learnMoreActions?.forEach { action -> action.invoke() }
        }
    }
    val onAddActivityClick: () -> Unit = remember(viewModel, logClick, addActivityActions) {
        {
            viewModel.recordEngagement()
            logClick("your plans add activity")
            navigateToYouTab("activity")
            addActivityActions?.forEach { action -> action.invoke() }
        }
    }
    // Each configured action receives the tapped card's routine id as a RoutineId navigation
    // parameter. The id comes through a dependency provider that is built for every call.
    val onPlanCardClick: (String) -> Unit = remember(viewModel, logClick, planActions) {
        { routineId ->
            viewModel.recordEngagement()
            logClick("your plans plan card")
            planActions?.forEach { action ->
                action.invoke(
                    LocalActionDependencyProvider(
                        mapOf(
                            ActionNavigationParams::class.java to
                                ActionNavigationParams(mapOf(DynamicContextParam.RoutineId to routineId))
                        )
                    )
                )
            }
        }
    }
    val onTripTap = rememberAgendaTripTapHandler(LocalNavigation.current)
    // Flight taps go to the shared agenda trip handler for the current navigation instead of the
    // configured plan actions.
    val onFlightCardClick: (TripAgendaData) -> Unit = remember(viewModel, logClick, onTripTap) {
        { trip ->
            viewModel.recordEngagement()
            logClick("your plans flight card")
            onTripTap(trip)
        }
    }
    // The add flight launcher is created only when the Empty state offers a trip. Otherwise
    // onAddTripClick only navigates, and the content never receives it.
    val travelAddFlightLauncher = if (canAddTrip) rememberTravelAddFlightLauncher() else null
    val onAddTripClick: () -> Unit = remember(viewModel, logClick, travelAddFlightLauncher) {
        {
            viewModel.recordEngagement()
            logClick("your plans add trip")
            navigateToYouTab("travel")
            travelAddFlightLauncher?.invoke()
        }
    }

    // Set and cleared by the onPartiallyDisplayed callbacks below, and remembered per module id.
    val isVisible = remember(_id) { mutableStateOf(false) }
    val isCurrentPage = LocalIsCurrentPagerPage.current
    // Any key change cancels a pending delay and restarts the check. Example: the module is
    // visible on the current page and is scrolled off after 3 s. The flag turns false, the
    // restarted effect returns early, and nothing is logged.
    LaunchedEffect(isVisible.value, isCurrentPage, analyticsName, analyticsPlacement, bulletCount, bulletType) {
        // Log an impression once the module has stayed visible on the current page for the dwell time.
        if (!isVisible.value || !isCurrentPage || analyticsName.isNullOrBlank() || analyticsPlacement == null) return@LaunchedEffect
        delay(MODULE_VIEWED_DWELL_MILLIS)
        // The view model decides on repeats using the placement key, bullet type and count joined
        // by bars. Three plans give "key|type|3", so a different plan count yields a different
        // key.
        if (!viewModel.shouldSendImpression("${analyticsPlacement.key}|$bulletType|$bulletCount")) return@LaunchedEffect
        val metaTags = LoggingMetaTags.module
        // The message string is built only when at least one adapter's filter passes for this tag
        // and meta tags. Only those adapters receive it.
        if (logger.adapters.any { it.filter.d(TAG, metaTags) }) {
            val message = "impression moduleId=$analyticsName bulletType=$bulletType bulletCount=$bulletCount"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, metaTags)) {
                    adapter.d(TAG, metaTags.distinct(), message)
                }
            }
        }
        // Sent whether or not any adapter took the debug message.
        analyticsLogger.logEvent(YourPlansImpressionEvent(analyticsName, bulletType, bulletCount))
    }

    val contentState = when (val state = uiState) {
        YourPlansViewModel.UiState.Loading ->
            YourPlansContentState.Loading(seeAllLabelKey = rSeeAll, onSeeAllTap = onSeeAllClick)
        YourPlansViewModel.UiState.Collapsed ->
            YourPlansContentState.Collapsed
        is YourPlansViewModel.UiState.Error -> {
            val metaTags = LoggingMetaTags.module
            if (logger.adapters.any { it.filter.e(TAG, metaTags) }) {
                val message = "Error loading plans: ${state.message}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e(TAG, metaTags)) {
                        adapter.e(TAG, metaTags.distinct(), null, message)
                    }
                }
            }
            // After logging, an error renders exactly like the collapsed state.
            YourPlansContentState.Collapsed
        }
        is YourPlansViewModel.UiState.Empty -> {
            // When the trip option is shown, the body is a fixed key and the config label is
            // ignored. Otherwise the activity-only label or its key is used.
            val emptyBody = if (state.showAddTrip) {
                "LandingExperience:yourPlansEmptyBody"
            } else {
                emptyStateBody.orFallback("LandingExperience:yourPlansEmptyBodyActivityOnly")
            }
            // Trip title, body and handler are all null unless the trip option is shown, so the
            // content gets either all three or none.
            YourPlansContentState.Empty(
                learnMoreLabelKey = rLearnMore,
                onLearnMoreTap = onLearnMoreClick,
                bodyKey = emptyBody,
                addActivityTitleKey = addActivityTitle.orFallback("LandingExperience:yourPlansAddActivityTitle"),
                addActivityBodyKey = addActivityBody.orFallback("LandingExperience:yourPlansAddActivityBody"),
                onAddActivityTap = onAddActivityClick,
                addTripTitleKey = if (state.showAddTrip) addTripTitle.orFallback("LandingExperience:yourPlansAddTripTitle") else null,
                addTripBodyKey = if (state.showAddTrip) addTripBody.orFallback("LandingExperience:yourPlansAddTripBody") else null,
                onAddTripTap = if (state.showAddTrip) onAddTripClick else null
            )
        }
        is YourPlansViewModel.UiState.Success -> {
            // Only activity cards are rebuilt, each with a click bound to its own id. Flight cards
            // pass through unchanged, and their taps go to onFlightCardClick.
            val decorated = state.plans.map { plan ->
                when (plan) {
                    is YourPlansCardData.Activity -> {
                        // Keyed on the handler and the plan, so the bound lambda is kept while
                        // both stay unchanged.
                        val onClick = remember(onPlanCardClick, plan) {
                            { onPlanCardClick(plan.id) }
                        }
                        YourPlansCardData.Activity(plan.data.copy(onTap = onClick))
                    }
                    is YourPlansCardData.Flight -> plan
                }
            }
            YourPlansContentState.Success(
                seeAllLabelKey = rSeeAll,
                onSeeAllTap = onSeeAllClick,
                plans = decorated.toImmutableList(),
                onFlightTap = onFlightCardClick
            )
        }
    }

    // Remembered with the flag, so the modifier receives the same callbacks on each recomposition.
    val onModuleDisplayed = remember(isVisible) { { isVisible.value = true } }
    val onModuleHidden = remember(isVisible) { { isVisible.value = false } }
    YourPlansContent(
        state = contentState,
        titleKey = rTitle,
        cardContentDescriptionKey = cardContentDescription,
        modifier = modifier.onPartiallyDisplayed(
            _id,
            MODULE_VIEWED_VISIBILITY_PERCENT,
            onModuleDisplayed,
            onModuleHidden
        )
    )
}

/**
 * Null, empty or whitespace-only values give the fallback. For example, null or "  " yields the
 * key, while "Trips" stays "Trips".
 */
private fun String?.orFallback(fallback: String): String = if (this.isNullOrBlank()) fallback else this
