/*
 * Renders the You Hub as a tab bar above the body of the selected tab, built from server-supplied
 * tab configurations and modules. YouTabsModule collects registration state and a feature flag,
 * then turns configuration and modules into a filtered YouTabContent list with buildYouTabs. It
 * then shows either the single tab body chosen by LocalYouHubSelectedTabIndex, or YouTabsContent
 * with the tab bar. The starting tab comes from initialYouTabIndex and a navigation parameter, and
 * rememberSaveable keeps the chosen index across recomposition and saved state. YouTabsBody
 * decides for each tab whether to render its module or an empty state with optional CTA actions.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.TravelRevampFeatureKey
import com.weather.corgikit.features.isOn
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.places.PendingPlaceDeletions
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.youHubBodyTopGap
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalPublishesActiveScreen
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import org.koin.androidx.compose.get

/** Id of the You tab that shows the date picker. */
const val YOU_TAB_ID_WITH_DATE_PICKER: String = "all"

/**
 * Horizontal padding on both sides of the tab bar row in YouTabsBar, which narrows the width that
 * the tab cells share equally.
 */
val YOU_TABS_HORIZONTAL_PADDING: Dp = 24.dp

/**
 * When provided, [YouTabsModule] renders only the body of the tab at this index and no tab bar.
 */
val LocalYouHubSelectedTabIndex: ProvidableCompositionLocal<Int?> = compositionLocalOf { null }

/**
 * Boolean composition local that reads as false wherever no provider sets it.
 */
val LocalYouHubDatePickerHoisted: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }

/**
 * Renders the You Hub tabs. Registered users see each tab's module or its empty state;
 * unregistered users see the tab's unregistered empty state when one is configured.
 *
 * Registration state comes from [YouTabsModuleViewModel]. When [LocalYouHubSelectedTabIndex]
 * is provided, only the body of that tab is shown; otherwise the tab bar is shown and the
 * selected tab index is remembered in [rememberSaveable].
 *
 * @param analyticsLogger Logs a click event when the user selects a tab.
 */
@Composable
fun YouTabsModule(
    _id: String,
    modules: ImmutableList<SduiNodeDefinition>?,
    configuration: YouTabsConfiguration?,
    modifier: Modifier = Modifier,
    analyticsLogger: AnalyticsLogger = get(),
) {
    // Registration state comes from the view model obtained for _id; collectAsState recomposes
    // this function when it changes, which switches which empty state YouTabsBody picks.
    val isUserRegistered by YouTabsModuleViewModel.get(_id).isUserRegistered.collectAsState()
    val featureProvider: FeatureProvider = get()
    // remember creates the feature flow once per composition, so recomposition does not
    // resubscribe; until the flow emits, the travel tab counts as disabled because the initial
    // value is false.
    val travelRevampEnabled =
        remember {
            featureProvider
                .isOn(TravelRevampFeatureKey)
        }.collectAsStateWithLifecycle(initialValue = false)
    // Rebuilt only when modules, configuration or the flag value change. If the flag turns on
    // after first composition, a new list including travel is produced, and because tabs is a key
    // of initialIndex below, that index is recomputed too.
    val tabs =
        remember(modules, configuration, travelRevampEnabled.value) {
            buildYouTabs(
                configuration = configuration,
                modules = modules,
                travelRevampEnabled = travelRevampEnabled.value,
            )
        }
    // Commit any place deletions that are still pending when the You screen is composed.
    val pendingPlaceDeletions: PendingPlaceDeletions = get()
    val appSnackBar = LocalAppSnackBar.current
    // Keyed on Unit, so this runs once when the module enters composition, not on each
    // recomposition; the snackbar is reset only when something was actually committed.
    LaunchedEffect(Unit) {
        if (pendingPlaceDeletions.pendingIds.isNotEmpty()) {
            pendingPlaceDeletions.commitAllNow()
            appSnackBar.reset()
        }
    }
    Box(modifier = Modifier.size(0.dp)) {
        CompositionLocalProvider(LocalPublishesActiveScreen provides false) {}
    }

    // A non-null index means a parent controls selection. This branch shows only that tab's body
    // and returns before any tab bar, saved index or click logging is set up.
    val externalIndex = LocalYouHubSelectedTabIndex.current
    if (externalIndex != null) {
        // coerceIn(0, -1) throws on an empty list because the range is empty, so this return must
        // stay ahead of the clamp.
        if (tabs.isEmpty()) return
        // Out-of-range indexes are clamped, not rejected: with three tabs, 7 shows the last tab
        // and -2 shows the first.
        val externalContent = tabs.getOrNull(externalIndex.coerceIn(0, tabs.lastIndex)) ?: return
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The gap above the body depends on the shown tab's id, so it changes along with the
            // tab.
            Spacer(Modifier.height(youHubBodyTopGap(externalContent.config.id)))
            YouTabsBody(
                content = externalContent,
                isUserRegistered = isUserRegistered,
            )
        }
        return
    }

    // Navigation param may carry a sub-tab id to select initially.
    val navTabId = NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedSubTabId] as String?
    val initialIndex = remember(tabs, navTabId) { initialYouTabIndex(tabs, navTabId) }
    // Keyed on _id, so each module instance keeps its own saved selection. initialIndex is read
    // only when no saved value exists, so a later change in navTabId does not move an existing
    // selection.
    var selectedTabIndex by rememberSaveable(_id) { mutableIntStateOf(initialIndex) }
    // The saved index can outlive the list it pointed into. For example, a saved 4 with only four
    // tabs left after travel is removed is clamped to 3. coerceAtLeast(0) keeps the range valid
    // (0..0) for an empty list, and YouTabsContent then draws nothing.
    val clampedIndex = selectedTabIndex.coerceIn(0, (tabs.size - 1).coerceAtLeast(0))

    // Selecting a tab stores the unclamped index and logs a click named after the tab id, such as
    // you-hub-tab-place, or you-hub-tab-unknown when the index has no tab.
    YouTabsContent(
        modifier = modifier,
        tabs = tabs,
        selectedIndex = clampedIndex,
        isUserRegistered = isUserRegistered,
        onTabSelected = { index ->
            selectedTabIndex = index
            val tabId = tabs.getOrNull(index)?.config?.id ?: "unknown"
            analyticsLogger.logClickEvent(_id, "you-hub-tab-$tabId")
        },
    )
}

/**
 * Builds [YouTabContent] for the renderer.
 *
 * Tabs are produced **only for IDs Android actually renders**. Positional pairing is preserved
 * for the allowed IDs only; modules that would have matched a skipped tab are dropped (rather
 * than shifted onto the wrong tab).
 *
 * Falls back to an empty list when [configuration] is absent.
 *
 * @param travelRevampEnabled When true (via [TravelRevampFeatureKey]), includes the `travel` tab
 *   in addition to the stable baseline.
 */
fun buildYouTabs(
    configuration: YouTabsConfiguration?,
    modules: ImmutableList<SduiNodeDefinition>?,
    travelRevampEnabled: Boolean = false,
): ImmutableList<YouTabContent> {
    // The set is built per call, so travel is added only for this build and the shared
    // ANDROID_ALLOWED_TAB_IDS is never changed.
    val allowedIds =
        if (travelRevampEnabled) {
            ANDROID_ALLOWED_TAB_IDS + "travel"
        } else {
            ANDROID_ALLOWED_TAB_IDS
        }
    val tabConfigs = configuration?.tabs ?: return persistentListOf()
    // index is the position in the full configured list, not in the filtered result, which keeps
    // each module with its original tab. With tabs [all, news, place] and modules [A, B, C], the
    // result is all with A and place with C, and B is dropped. A missing module becomes null, so
    // that tab shows its empty state.
    return tabConfigs
        .mapIndexedNotNull { index, config ->
            if (config.id !in allowedIds) return@mapIndexedNotNull null
            YouTabContent(
                config = config,
                module = modules?.getOrNull(index),
            )
        }.toPersistentList()
}

/**
 * Tab IDs Android actually renders. Every other ID configured server-side is dropped here so
 * unresolvable tabs never appear in the tab bar.
 * The optional `travel` tab id is only appended when [TravelRevampFeatureKey] is on
 * (see [buildYouTabs]).
 */
private val ANDROID_ALLOWED_TAB_IDS: Set<String> =
    setOf(
        "all",
        "activity",
        "place",
        "interest",
    )

/**
 * Default selected tab id for You Hub.
 */
private const val DEFAULT_TAB_ID: String = "all"

/**
 * Returns the 0-based index of [navTabId] in [tabs], or falls back to the tab whose id equals
 * [DEFAULT_TAB_ID], or 0 as a last resort.
 * Extracted here so the logic is unit-testable without a Compose environment.
 */
fun initialYouTabIndex(
    tabs: ImmutableList<YouTabContent>,
    navTabId: String?,
): Int {
    // A nav id that matches no tab falls through to the default instead of failing; when ids
    // repeat, the first match wins.
    if (navTabId != null) {
        val idx = tabs.indexOfFirst { it.config.id == navTabId }
        if (idx >= 0) return idx
    }
    val defaultIdx = tabs.indexOfFirst { it.config.id == DEFAULT_TAB_ID }
    if (defaultIdx >= 0) return defaultIdx
    // Returned even when tabs is empty, so callers must clamp before indexing.
    return 0
}

/**
 * Draws the tab bar with the selected tab's body beneath it. An empty list draws nothing at all,
 * and an index with no tab still draws the bar but skips the spacer and body.
 */
@Composable
private fun YouTabsContent(
    tabs: ImmutableList<YouTabContent>,
    selectedIndex: Int,
    isUserRegistered: Boolean,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (tabs.isEmpty()) return
    Column(
        modifier = modifier.fillMaxWidth().padding(top = 16.dp),
    ) {
        YouTabsBar(
            tabs = tabs,
            selectedIndex = selectedIndex,
            onTabSelected = onTabSelected,
        )
        val selectedContent = tabs.getOrNull(selectedIndex) ?: return
        Spacer(Modifier.height(youHubBodyTopGap(selectedContent.config.id)))
        YouTabsBody(
            content = selectedContent,
            isUserRegistered = isUserRegistered,
        )
    }
}

/**
 * Shows the tab's module when present; otherwise its empty state, preferring the unregistered
 * empty state for users who are not registered.
 */
@Composable
private fun YouTabsBody(
    content: YouTabContent,
    isUserRegistered: Boolean,
    modifier: Modifier = Modifier,
) {
    val module = content.module
    // Unregistered users fall back to the registered empty state when no unregistered one is
    // configured; registered users never see the unregistered state.
    val emptyState =
        if (isUserRegistered) {
            content.config.emptyState
        } else {
            content.config.unregisteredEmptyState ?: content.config.emptyState
        }
    // Actions are bound to local dependencies during composition, before the module check, so this
    // runs whether or not the empty state is shown.
    val ctaActions = emptyState?.ctaAction?.map { it.withLocalDependencies() }
    if (module != null) {
        Render(module)
    } else {
        // A null handler, from a missing empty state or missing actions, hides the CTA button in
        // YouTabEmptyStateView; otherwise a click runs every action in list order.
        val onCtaClick: (() -> Unit)? =
            if (ctaActions == null) {
                null
            } else {
                { ctaActions.forEach { action -> action.invoke() } }
            }
        YouTabEmptyStateView(
            state = emptyState,
            onCtaClick = onCtaClick,
            modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        )
    }
}

/**
 * Lays out one equal-width cell per tab above a full-width 1dp divider, and each cell reports its
 * own index through onTabSelected. The selected cell gets bold text and a filled indicator. Other
 * cells get regular text and a transparent indicator of the same height, so switching tabs does
 * not shift the layout.
 */
@Composable
fun YouTabsBar(
    tabs: ImmutableList<YouTabContent>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Declared before the row and aligned to the bottom, so the selection indicators paint
        // over it.
        HorizontalDivider(
            modifier = Modifier.align(Alignment.BottomCenter),
            thickness = 1.dp,
            color = appColors.koala20,
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = YOU_TABS_HORIZONTAL_PADDING),
        ) {
            tabs.forEachIndexed { index, tab ->
                val isSelected = index == selectedIndex
                // weight(1f) splits the row width evenly, so cells stay the same width whatever
                // the title length; the test tag carries the tab id, for example youTabsTab_place.
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .clickable { onTabSelected(index) }
                            .testTag("youTabsTab_" + tab.config.id),
                    contentAlignment = Alignment.Center,
                ) {
                    // IntrinsicSize.Max sizes the column to its title, so the indicator's
                    // fillMaxWidth matches the title width rather than the whole cell.
                    Column(
                        modifier = Modifier.padding(top = 12.dp).width(IntrinsicSize.Max),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        LocalizedText(
                            tab.config.title,
                            Modifier.padding(horizontal = 4.dp),
                            style =
                                if (isSelected) {
                                    AppTheme.typography.bodyMBold
                                } else {
                                    AppTheme.typography.bodyMRegular
                                },
                            color = if (isSelected) appColors.panther else appColors.koala40,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.height(9.dp))
                        // Selection indicator under the tab title.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(3.dp)
                                .clip(RoundedCornerShape(topStart = 1.dp, topEnd = 1.dp))
                                .background(if (isSelected) appColors.panther else Color.Transparent),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a centered title and subtitle for an empty tab, and a null state draws nothing. The CTA
 * button and its spacer appear only when there is both a label and a click handler.
 */
@Composable
private fun YouTabEmptyStateView(
    state: YouTabEmptyState?,
    onCtaClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    if (state == null) return
    Column(
        modifier = modifier.padding(horizontal = 48.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LocalizedText(
            state.title,
            Modifier.fillMaxWidth(),
            style = AppTheme.typography.bodyMBold,
            color = appColors.panther,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        LocalizedText(
            state.subTitle,
            Modifier.fillMaxWidth(),
            style = AppTheme.typography.bodySRegular,
            color = appColors.koala60,
            textAlign = TextAlign.Center,
        )
        // Both are required, so a button appears only when it has a label to show and something to
        // run.
        if (state.ctaText != null && onCtaClick != null) {
            Spacer(Modifier.height(16.dp))
            CtaButton(
                style = CtaButtonStyle.Primary,
                text = state.ctaText,
                onClick = onCtaClick,
            )
        }
    }
}

/**
 * Preview tab data with no modules, so every tab renders its empty state; only the first tab
 * carries both empty states, which makes the registered and unregistered previews differ.
 */
private val previewTabsAll: PersistentList<YouTabContent> =
    persistentListOf(
        YouTabContent(
            config =
                YouTabConfig(
                    id = "all",
                    title = "LandingExperience:all",
                    emptyState =
                        YouTabEmptyState(
                            title = "LandingExperience:noEventsTitle",
                            subTitle = "LandingExperience:noEventsSubtitle",
                            ctaText = "LandingExperience:createHere",
                        ),
                    unregisteredEmptyState =
                        YouTabEmptyState(
                            title = "LandingExperience:signInPrompt",
                            subTitle = "LandingExperience:signInSubtitle",
                        ),
                ),
            module = null,
        ),
        YouTabContent(
            config =
                YouTabConfig(
                    id = "Activities",
                    title = "Routine:activities",
                    emptyState =
                        YouTabEmptyState(
                            title = "Routine:noActivitiesTitle",
                            subTitle = "Routine:noActivitiesSubtitle",
                        ),
                ),
            module = null,
        ),
        YouTabContent(
            config =
                YouTabConfig(
                    id = "places",
                    title = "locations:places",
                    emptyState =
                        YouTabEmptyState(
                            title = "locations:noPlacesTitle",
                            subTitle = "locations:noPlacesSubtitle",
                        ),
                ),
            module = null,
        ),
        YouTabContent(
            config =
                YouTabConfig(
                    id = "interest",
                    title = "Profile:interests",
                    emptyState =
                        YouTabEmptyState(
                            title = "Profile:noInterestsTitle",
                            subTitle = "Profile:noInterestsSubtitle",
                        ),
                ),
            module = null,
        ),
    )

/**
 * Registered user on the first tab. Its empty state has ctaText but no ctaAction, so YouTabsBody
 * passes a null handler and no button is drawn.
 */
@ScreenClasses
@Composable
private fun YouTabsContentAllSelectedPreview() {
    PreviewDependencyProvider {
        YouTabsContent(
            tabs = previewTabsAll,
            selectedIndex = 0,
            isUserRegistered = true,
            onTabSelected = {},
        )
    }
}

/**
 * Index 1 moves the bold title and the filled indicator to the second cell.
 */
@ScreenClasses
@Composable
private fun YouTabsContentActivitiesSelectedPreview() {
    PreviewDependencyProvider {
        YouTabsContent(
            tabs = previewTabsAll,
            selectedIndex = 1,
            isUserRegistered = true,
            onTabSelected = {},
        )
    }
}

/**
 * buildYouTabs with null configuration returns an empty list, so this preview draws nothing.
 */
@ScreenClasses
@Composable
private fun YouTabsContentEmptyConfigPreview() {
    PreviewDependencyProvider {
        YouTabsContent(
            tabs = buildYouTabs(configuration = null, modules = null),
            selectedIndex = 0,
            isUserRegistered = true,
            onTabSelected = {},
        )
    }
}

/**
 * Unregistered user on the first tab, where the unregistered empty state replaces the registered
 * one.
 */
@ScreenClasses
@Composable
private fun YouTabsContentUnregisteredPreview() {
    PreviewDependencyProvider {
        YouTabsContent(
            tabs = previewTabsAll,
            selectedIndex = 0,
            isUserRegistered = false,
            onTabSelected = {},
        )
    }
}

/**
 * Supplying a handler together with ctaText is what makes the button appear here.
 */
@ScreenClasses
@Composable
private fun YouTabEmptyStateWithCtaPreview() {
    PreviewDependencyProvider {
        YouTabEmptyStateView(
            state =
                YouTabEmptyState(
                    title = "LandingExperience:noEventsTitle",
                    subTitle = "LandingExperience:noEventsSubtitle",
                    ctaText = "LandingExperience:createHere",
                ),
            onCtaClick = {},
        )
    }
}

/**
 * With neither ctaText nor a handler, only the title and subtitle are drawn.
 */
@ScreenClasses
@Composable
private fun YouTabEmptyStateNoCtaPreview() {
    PreviewDependencyProvider {
        YouTabEmptyStateView(
            state =
                YouTabEmptyState(
                    title = "locations:noPlacesTitle",
                    subTitle = "locations:noPlacesSubtitle",
                ),
        )
    }
}
