/*
 * Renders a vertical list of routines for the Activities tab, driven by the UiState flow of a
 * RoutinesDriverListViewModel keyed by the node id. YouHubActivitiesList shows one of four things:
 * a loading spinner, an error block with a retry, the caller's empty-state content, or one
 * ActivitiesListItem per routine with dividers between them. Each row tap goes through
 * logClickAndNavigate, which logs a click event and then invokes the supplied actions with the
 * routine id attached as a navigation parameter. scheduleSubtitle builds each row's second line
 * from the routine's schedule fields, and two previews render the list inside
 * PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverListViewModel
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesDriverListViewModel.UiState
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList

import org.koin.compose.koinInject

/**
 * YouHub activities list for the Activities tab.
 *
 * Shows the routines from [RoutinesDriverListViewModel], each as a row.
 * Tapping a row logs a click and invokes the actions with the routine id as navigation parameter.
 *
 * Props:
 * - emptyStateActions: optional [ImmutableList] of actions invoked when a row is tapped.
 * - emptyStateContent: optional content shown when there is nothing to list.
 */
@Composable
internal fun YouHubActivitiesList(
    _id: String,
    emptyStateActions: ImmutableList<Action>? = null,
    emptyStateContent: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
    koinAnalytics: AnalyticsLogger = koinInject(),
) {
    // The view model is obtained through get with this node's _id, and the same id is also
    // reported as the analytics module id on every row click.
    val viewModel: RoutinesDriverListViewModel = RoutinesDriverListViewModel.get(_id)
    // collectAsState recomposes this list whenever the view model emits a new UiState.
    val uiState by viewModel.uiState.collectAsState()
    // Actions are bound to the local dependencies on each recomposition, before any row is tapped;
    // a null list stays null, so rows still log their click but invoke nothing.
    val localEmptyActions = emptyStateActions?.map { it.withLocalDependencies() }

    Column(modifier = modifier.fillMaxWidth()) {
        // Binding the state to a local val lets the Success branch read routines through a smart
        // cast.
        when (val state = uiState) {
            is UiState.Loading ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 48.dp)
                        .testTagId("youHubActivitiesLoading"),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = appColors.panther)
                }

            is UiState.Error ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 32.dp)
                        .testTagId("youHubActivitiesError"),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    LocalizedText(
                        text = "Common:errorTitle",
                        style = AppTheme.typography.bodyMBold,
                        color = appColors.panther,
                    )
                    // Tapping the retry label calls refresh on the view model; whatever state it
                    // emits next replaces this error block.
                    LocalizedText(
                        text = "Common:retry",
                        modifier =
                            Modifier
                                .clickable { viewModel.refresh() }
                                .padding(8.dp)
                                .testTagId("youHubActivitiesRetry"),
                        style = AppTheme.typography.bodyMBold,
                        color = appColors.whale3,
                    )
                }

            is UiState.Empty,
            is UiState.NotLoggedIn,
            -> emptyStateContent?.invoke()

            is UiState.Success ->
                if (state.routines.isEmpty()) {
                    // A Success with an empty routine list is shown the same way as Empty and
                    // NotLoggedIn; with no emptyStateContent, only the bottom spacer is drawn.
                    emptyStateContent?.invoke()
                } else {
                    // Each row's click lambda captures its own data, so the navigation parameter
                    // carries that row's id.
                    state.routines.forEachIndexed { index, data ->
                        ActivitiesListItem(
                            data = data,
                            onClick = {
                                koinAnalytics.logClickAndNavigate(
                                    eventAreaName = _id,
                                    eventPositionList = localEmptyActions,
                                    routineDriverItemData = data,
                                )
                            },
                        )
                        // A divider follows every row but the last; for three routines, indices 0
                        // and 1 get one and index 2 (lastIndex) does not.
                        if (index < state.routines.lastIndex) {
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 24.dp),
                                thickness = 1.dp,
                                color = appColors.koala20,
                            )
                        }
                    }
                }
        }

        // Bottom spacing taken from the page layout info
        Spacer(modifier = Modifier.height(LocalPageLayoutInfo.current.bottom))
    }
}

/** Logs the click and invokes the actions with the routine id as navigation parameter. */
private fun AnalyticsLogger.logClickAndNavigate(
    eventAreaName: String,
    eventPositionList: List<Action>?,
    routineDriverItemData: RoutineDriverItemData,
) {
    // The click is logged before any action runs, so it is recorded even when the action list is
    // null or empty.
    logClickEvent(
        moduleId = eventAreaName,
        interactionElement = "activities tab event card",
    )
    // Every action receives a fresh LocalActionDependencyProvider holding only
    // ActionNavigationParams, keyed by its class, whose navigationParam maps
    // DynamicContextParam.RoutineId to the tapped routine's id.
    eventPositionList?.forEach { action ->
        action.invoke(
            LocalActionDependencyProvider(
                mapOf(
                    ActionNavigationParams::class.java to
                        ActionNavigationParams(
                            navigationParam = mapOf(DynamicContextParam.RoutineId to routineDriverItemData.id),
                        ),
                ),
            ),
        )
    }
}

/**
 * One tappable row: a weighted column with the title and schedule line, then a fixed gap and a
 * trailing chevron. The clickable modifier comes before the padding, so the whole padded area
 * responds to taps, not just the content.
 */
@Composable
private fun ActivitiesListItem(
    data: RoutineDriverItemData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .testTagId("youHubActivitiesListItem_${data.id}"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Title + schedule
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // The title is limited to one line and ellipsized so a long name cannot push the
            // chevron off the row.
            LocalizedText(
                text = data.title,
                style = AppTheme.typography.bodyMBold,
                color = appColors.panther,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.testTagId("youHubActivitiesListItemTitle"),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Recurring routines get a repeat icon plus a 4dp gap before the schedule text;
                // non-recurring ones start the text flush left.
                if (data.isRecurring) {
                    Icon(
                        painter = painterResource(R.drawable.repeat),
                        contentDescription = null,
                        tint = appColors.koala60,
                        modifier =
                            Modifier
                                .size(
                                    14.dp,
                                ).testTagId("youHubActivitiesListItemRecurringIcon"),
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                LocalizedText(
                    text = scheduleSubtitle(data),
                    style = AppTheme.typography.bodySRegular,
                    color = appColors.koala60,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.testTagId("youHubActivitiesListItemSchedule"),
                )
            }
        }

        // The weight on the text column makes it take all width left after this 12dp gap and the
        // 16dp chevron.
        Spacer(modifier = Modifier.width(12.dp))

        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            tint = appColors.koala60,
            modifier = Modifier.size(16.dp),
        )
    }
}

/**
 * Uses the schedule label when present; otherwise joins the next date and the time window,
 * adding the timezone for non-recurring routines.
 */
private fun scheduleSubtitle(data: RoutineDriverItemData): String {
    // A non-blank scheduleLabel wins outright and the remaining fields are ignored; a null or
    // blank label falls through to the computed form.
    data.scheduleLabel?.takeIf { it.isNotBlank() }?.let { return it }
    val dayPart = data.nextDate.takeIf { it.isNotBlank() }
    // The window is dropped only when both times are empty, which yields just "-"; with only one
    // time it stays, e.g. "7:00-".
    val timeWindow = "${data.startTime}-${data.endTime}".takeIf { it.isNotBlank() && it != "-" }
    // Missing parts are skipped without stray spaces: nextDate "Mon" with start "7:00" and end
    // "8:00" gives "Mon 7:00-8:00", and a date alone gives "Mon".
    val base = listOfNotNull(dayPart, timeWindow).joinToString(" ")
    // Continuing the example, timezone "EST" on a non-recurring routine gives "Mon 7:00-8:00
    // (EST)", while a recurring one keeps "Mon 7:00-8:00".
    return if (data.timezone.isNotBlank() && !data.isRecurring) "$base (${data.timezone})" else base
}

// region — previews

@ScreenClasses
@Composable
private fun YouHubActivitiesListPopulatedPreview() {
    // Renders with default props, so no emptyStateActions are bound and the shown state depends
    // only on what the view model for this _id emits.
    PreviewDependencyProvider {
        YouHubActivitiesList(_id = "youHubActivitiesPreview")
    }
}

@ScreenClasses
@Composable
private fun YouHubActivitiesListSingleItemPreview() {
    // This preview differs from the one above only in the _id passed, which selects the view model
    // and the analytics module id.
    PreviewDependencyProvider {
        YouHubActivitiesList(_id = "youHubActivitiesSingleItemPreview")
    }
}

// endregion
