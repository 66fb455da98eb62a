/*
 * Builds the you hub page of the dynamic sections layout and handles taps on its floating action
 * button items. youHubPageContent publishes per-tab composition locals, draws the page through
 * youHubPageInner, and lays a loading scrim over it until isLoaded becomes true. youHubPageInner
 * works out which float button and FAB items to show from the tab flags and the current travel
 * add-control state. It also remembers the tab-selection and empty-state callbacks; these forward
 * to onYouHubTabSelected and to the FAB and calendar handlers. handleFabItemClick is the item-tap
 * path: it closes the FAB, logs analytics, then either goes to the registration wall, sets up
 * navigation for activities, or runs the item's own actions.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.codegen.YouTabsModuleAdapter
import com.weather.corgikit.sdui.rendernodes.mibetra.LocalSelectedYouHubDate
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logTravelInteraction
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelRegistrationWall
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelResumeAction
import com.weather.corgikit.sdui.rendernodes.youtabs.LocalYouHubDatePickerHoisted
import com.weather.corgikit.sdui.rendernodes.youtabs.LocalYouHubSelectedTabIndex
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.util.ui.ResourceProvider
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Thin composable wrapper that hands one SDUI definition to Render.
 */
@Composable
private fun renderDefinition(definition: SduiNodeDefinition) {
    Render(definition)
}

/**
 * These factories create a new state object on every call and remember nothing, so a caller inside
 * composition must wrap them in remember to keep values across recompositions.
 */
private fun createIntState(i: Int): MutableIntState = mutableIntStateOf(i)

private fun createStringListState(list: List<String>): MutableState<List<String>> = mutableStateOf(list)

/**
 * Starts as null, meaning no value has been chosen yet.
 */
private fun createNullableStringState(): MutableState<String?> = mutableStateOf(null)

/**
 * Starts as false.
 */
private fun createFlagState(): MutableState<Boolean> = mutableStateOf(false)

/** You hub header for the given title. */
@Composable
private fun youHubHeaderContent(title: String, isCompact: Boolean) {
    YouHubYouHeader(title = title, isCompact = isCompact)
}

/** Handles a FAB item tap: logs analytics, runs activity/import side-effects, then dispatches item actions. */
private fun handleFabItemClick(
    logger: AnalyticsLogger,
    pageSource: String,
    travelRegistrationWall: TravelRegistrationWall?,
    onTravelRegistrationTap: (() -> Unit)?,
    selectedYouHubDate: MutableStateFlow<LocalDate?>,
    onFlightActivityClick: (() -> Unit)?,
    isFabExpanded: MutableState<Boolean>,
    actionProvider: LocalActionDependencyProvider,
    item: FloatButtonItem,
) {
    // The FAB is closed before anything else, so the menu also closes when one of the early
    // returns below skips the item's actions.
    isFabExpanded.value = false
    // Every tap logs a generic click that includes the item id. The separate travel interaction
    // event is logged only when travelFloatMenuElementFor maps the id to an element.
    logger.logClickEvent(pageSource, "you hub add button ${item.id}")
    travelFloatMenuElementFor(item.id)?.let {
        logger.logTravelInteraction(
            InteractionEvent.InteractionType.Click,
            "float-menu",
            it,
            "you-hub",
        )
    }
    // Import-calendar items never run their own onTap actions. They go through the registration
    // wall with LandingImportCalendar as the resume action, and they return silently when either
    // the wall or the tap callback is null.
    if (isImportCalendarFabItem(item.id)) {
        val wall = travelRegistrationWall ?: return
        val onTap = onTravelRegistrationTap ?: return
        wall.onTap(TravelResumeAction.LandingImportCalendar, onTap)
        return
    }
    // For activity items, the selected date (if there is one) is stored as ActivityStartDate in
    // the navigation parameters, and the origin is marked on the view model. Both side effects
    // happen before the item's actions are dispatched below.
    if (isActivityFabItem(item.id)) {
        selectedYouHubDate.value?.let { date ->
            com.weather.corgikit.navigation.NavigationParameters.set(
                mapOf(
                    com.weather.corgikit.context.DynamicContextParam.ActivityStartDate to date.toString(),
                ),
            )
        }
        com.weather.corgikit.sdui.rendernodes.youtabs.YouTabsModuleViewModel
            .markCameFromYouHubActivityFab()
    }
    // Items whose normalized id is "flight" call onFlightActivityClick instead of their own
    // actions, and do nothing when that callback is null. Any other item invokes each onTap action
    // in list order with actionProvider; a null list does nothing.
    if (normalizeFabItemId(item.id) == "flight") {
        onFlightActivityClick?.invoke()
    } else {
        item.onTap?.forEach { it.invoke(actionProvider) }
    }
}

/**
 * Wraps [DynamicSectionsLayoutPage] in a [Box] with an [AnimatedVisibility]
 * loading overlay drawn on top of the already-composed page.
 */
@Composable
private fun youHubPageContent(
    pageModifier: Modifier,
    selectedYouHubDate: MutableStateFlow<LocalDate?>,
    isOwnYouHubTab: Boolean,
    selectedTabIndex: Int,
    lazyListState: LazyListState,
    agendaFabOverCard: MutableStateFlow<String?>,
    travelAddControlState: MutableStateFlow<TravelAddControlState?>,
    isCompact: Boolean,
    entityType: String,
    isYouHubTab: Boolean,
    effectiveFab: FloatButtonItem,
    effectiveFabItems: PersistentList<FloatButtonItem>,
    yourHubSelectedFabItems: PersistentList<FloatButtonItem>,
    resolvedHasTravel: Boolean?,
    showTabBar: Boolean,
    dynamicSections: PersistentList<SectionUi>,
    onSectionCtaClick: (String, String, List<Action>) -> Unit,
    dynamicSections2: PersistentList<SectionUi>,
    tabs: ImmutableList<TabItem>,
    selectedTab: MutableIntState,
    pendingScrollKey: MutableState<String?>,
    tabKeys: List<String>,
    resumeRestored: MutableState<Boolean>,
    resumeScrollPositions: MutableState<Map<String, YouHubScrollPosition>>,
    analyticsLogger: AnalyticsLogger,
    analyticsAdapter: YouTabsModuleAdapter,
    pageSourceKey: String,
    compositionScope: CoroutineScope,
    isFabExpanded: MutableState<Boolean>,
    yourHubUnselectedFabItems: PersistentList<FloatButtonItem>,
    onFabItemClick: (FloatButtonItem) -> Unit,
    onCreateCalendar: (() -> Unit)?,
    resourceProvider: ResourceProvider,
    inlineAddBanner: Boolean,
    topInsetDp: Int,
    bottomInsetDp: Int,
    contentCount: Int,
    isDataLoaded: Boolean,
    calendarTitle: String,
    calendarSubtitle: String,
    addControlState: State<TravelAddControlState?>,
    datePickerDate: MutableState<String?>,
    datePickerCardIndex: Int,
    datePickerWall: MutableState<TravelRegistrationWall?>,
    isLoaded: State<Boolean>,
) {
    // Box stacks its children in order: the page first, then the scrim. The scrim therefore draws
    // on top while the page stays composed underneath.
    Box(
        modifier = pageModifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Own YouHub tab: publish scroller/FAB layout state. Other tabs: null.
        CompositionLocalProvider(
            LocalSelectedYouHubDate provides selectedYouHubDate,
            LocalYouHubSelectedTabIndex provides (
                if (isOwnYouHubTab) {
                    selectedTabIndex
                } else {
                    null
                }
                ),
            LocalYouHubDatePickerHoisted provides isOwnYouHubTab,
            LocalYouHubPageListState provides if (isOwnYouHubTab) lazyListState else null,
            LocalYouHubAgendaFabOverCard provides if (isOwnYouHubTab) agendaFabOverCard else null,
            LocalYouHubTravelAddControl provides if (isOwnYouHubTab) travelAddControlState else null,
            LocalHorizontalPadding provides
                youHubHorizontalPadding(isCompact, entityType, LocalHorizontalPadding.current),
        ) {
            // Arguments are positional and must follow youHubPageInner's parameter order exactly.
            // Neighbouring parameters share types (Booleans, PersistentLists, Ints, Strings), so a
            // swapped pair would still compile.
            youHubPageInner(
                isYouHubTab, effectiveFab, effectiveFabItems, yourHubSelectedFabItems,
                entityType, isOwnYouHubTab, resolvedHasTravel, showTabBar,
                dynamicSections, onSectionCtaClick, dynamicSections2,
                lazyListState, tabs, selectedTabIndex, selectedTab, pendingScrollKey, tabKeys,
                resumeRestored, resumeScrollPositions, analyticsLogger, analyticsAdapter,
                pageSourceKey, compositionScope,
                isFabExpanded, yourHubUnselectedFabItems, onFabItemClick, onCreateCalendar,
                resourceProvider, inlineAddBanner, topInsetDp, bottomInsetDp,
                contentCount, isDataLoaded, calendarTitle, calendarSubtitle,
                addControlState, datePickerDate, datePickerCardIndex, datePickerWall,
            )
        }

        // The scrim covers the page while isLoaded is false and fades out over 250 ms once it
        // becomes true. The page beneath keeps composing the whole time.
        AnimatedVisibility(
            visible = !isLoaded.value,
            modifier = Modifier.fillMaxSize(),
            // Shows instantly, with no fade-in.
            enter = fadeIn(animationSpec = tween(durationMillis = 0)),
            exit = fadeOut(animationSpec = tween(durationMillis = 250)),
        ) {
            DynamicSectionsLayoutPageLoadingScrim()
        }
    }
}

/**
 * Page body. On the you hub tab the float button is hidden and the FAB items
 * depend on whether a travel add-control is active.
 */
@Composable
private fun youHubPageInner(
    isYouHubTab: Boolean,
    effectiveFab: FloatButtonItem,
    effectiveFabItems: PersistentList<FloatButtonItem>,
    yourHubSelectedFabItems: PersistentList<FloatButtonItem>,
    entityType: String,
    isOwnYouHubTab: Boolean,
    resolvedHasTravel: Boolean?,
    showTabBar: Boolean,
    dynamicSections: PersistentList<SectionUi>,
    onSectionCtaClick: (String, String, List<Action>) -> Unit,
    dynamicSections2: PersistentList<SectionUi>,
    lazyListState: LazyListState,
    tabs: ImmutableList<TabItem>,
    selectedTabIndex: Int,
    selectedTab: MutableIntState,
    pendingScrollKey: MutableState<String?>,
    tabKeys: List<String>,
    resumeRestored: MutableState<Boolean>,
    resumeScrollPositions: MutableState<Map<String, YouHubScrollPosition>>,
    analyticsLogger: AnalyticsLogger,
    analyticsAdapter: YouTabsModuleAdapter,
    pageSourceKey: String,
    compositionScope: CoroutineScope,
    isFabExpanded: MutableState<Boolean>,
    yourHubUnselectedFabItems: PersistentList<FloatButtonItem>,
    onFabItemClick: (FloatButtonItem) -> Unit,
    onCreateCalendar: (() -> Unit)?,
    resourceProvider: ResourceProvider,
    inlineAddBanner: Boolean,
    topInsetDp: Int,
    bottomInsetDp: Int,
    contentCount: Int,
    isDataLoaded: Boolean,
    calendarTitle: String,
    calendarSubtitle: String,
    addControlState: State<TravelAddControlState?>,
    datePickerDate: MutableState<String?>,
    datePickerCardIndex: Int,
    datePickerWall: MutableState<TravelRegistrationWall?>,
) {
    // On the you hub tab the main float button is always null and the item list depends on the
    // add-control. With addControlState null the list is empty; with it non-null the list is
    // yourHubSelectedFabItems. Other tabs always use effectiveFab and effectiveFabItems.
    val floatButton = if (isYouHubTab) null else effectiveFab
    val floatButtonItems = when {
        !isYouHubTab -> effectiveFabItems
        addControlState.value != null -> yourHubSelectedFabItems
        else -> persistentListOf()
    }
    // The menu shows only when it is expanded and either this is not the you hub tab or an
    // add-control is active. So on the you hub tab with no add-control, isFabExpanded true still
    // hides it.
    val isFabShown = isFabExpanded.value && (!isYouHubTab || addControlState.value != null)
    // Only an exact "place" counts here, whereas the empty action below matches the suffixes
    // "places" and "activities".
    val isNotPlace = entityType != "place"
    // Only the owning you hub tab forwards its travel flag and tab-bar choice. Other tabs pass
    // null for travel and always show the tab bar.
    val hasTravel = if (isOwnYouHubTab) resolvedHasTravel else null
    val isTabBarShown = if (isOwnYouHubTab) showTabBar else true
    // The add-control is read once per composition and passed to the page as a plain value.
    val currentAddControlState = addControlState.value
    // The callback is remembered on the listed inputs, so DynamicSectionsLayoutPage gets the same
    // lambda instance until one of them changes. The lambda forwards the new index, along with all
    // the state holders, to onYouHubTabSelected.
    val onTabSelected = remember(
        entityType,
        selectedTab,
        pendingScrollKey,
        tabKeys,
        resumeRestored,
        resumeScrollPositions,
        tabs,
        analyticsLogger,
        analyticsAdapter,
        pageSourceKey,
        isOwnYouHubTab,
        lazyListState,
        compositionScope,
        datePickerCardIndex,
    ) {
        { newIndex: Int ->
            onYouHubTabSelected(
                entityType,
                tabKeys,
                tabs,
                analyticsLogger,
                analyticsAdapter,
                pageSourceKey,
                selectedTab,
                pendingScrollKey,
                resumeRestored,
                resumeScrollPositions,
                isOwnYouHubTab,
                lazyListState,
                compositionScope,
                datePickerDate,
                datePickerCardIndex,
                datePickerWall,
                newIndex,
            )
        }
    }
    // On the you hub tab, when entityType ends in "activities", the empty action only toggles the
    // FAB open or closed and logs nothing. Every other case logs a click and then picks one of the
    // branches below.
    val onEmptyAction = remember(
        isFabExpanded,
        analyticsLogger,
        pageSourceKey,
        isYouHubTab,
        yourHubSelectedFabItems,
        entityType,
        yourHubUnselectedFabItems,
        onFabItemClick,
        onCreateCalendar,
    ) {
        {
            if (isYouHubTab && entityType.endsWith("activities")) {
                isFabExpanded.value = !isFabExpanded.value
            } else {
                analyticsLogger.logClickEvent(pageSourceKey, "you hub empty action")
                // Calendar creation happens only on the you hub tab, for types not ending in
                // "places", and only when the callback exists. For any type ending in "places", on
                // any tab, the first unselected FAB item is passed to onFabItemClick as if tapped;
                // nothing happens if that list is empty. When no branch matches, only the log
                // runs.
                if (isYouHubTab && !entityType.endsWith("places") && onCreateCalendar != null) {
                    onCreateCalendar()
                } else if (entityType.endsWith("places")) {
                    yourHubUnselectedFabItems.firstOrNull()?.let(onFabItemClick)
                }
            }
        }
    }
    // Positional call: the order must track DynamicSectionsLayoutPage's signature. The two literal
    // false arguments are fixed for every caller of this function.
    DynamicSectionsLayoutPage(
        dynamicSections,
        onSectionCtaClick,
        dynamicSections2,
        lazyListState,
        tabs,
        selectedTabIndex,
        onTabSelected,
        floatButton,
        floatButtonItems,
        isFabShown,
        onEmptyAction,
        onFabItemClick,
        resourceProvider,
        false,
        Modifier.fillMaxSize(),
        inlineAddBanner,
        isNotPlace,
        topInsetDp,
        bottomInsetDp,
        hasTravel,
        isTabBarShown,
        contentCount,
        isDataLoaded,
        calendarTitle,
        calendarSubtitle,
        false,
        currentAddControlState,
    )
}
