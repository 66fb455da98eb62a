package com.weather.corgikit.sdui.rendernodes.activityhub

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverData
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.wellbeing.ActivityDriverContent
import com.weather.corgikit.view.LocalNavigation
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

private const val TAG = "ActivityHubDriverModule"

/**
 * The activity hub driver: a heading (today's or tomorrow's title, and the insight's alert text
 * when there is an alert) over the list of the user's activities. A tap on the heading runs
 * [onTapActions]; a tap on an activity opens the activity hub page on that activity.
 * [hideHeading] leaves the heading out; [hideBarChart] has nothing to hide here, as these rows
 * draw no chart. Nothing is drawn until the view model has built its first UI.
 */
@Composable
fun ActivityHubDriverModule(
    _id: String,
    modifier: Modifier = Modifier,
    todayTitle: String?,
    tomorrowTitle: String?,
    showConditionsIndicator: Boolean,
    activities: ImmutableList<ActivityHub>,
    onTapActions: ImmutableList<Action>?,
    hideBarChart: Boolean? = null,
    hideHeading: Boolean? = null,
) {
    val viewModel = sduiViewModel<ActivityHubViewModel>(
        ActivityHubViewModelData(
            id = _id,
            activities = activities,
            showConditionsIndicator = showConditionsIndicator,
            todayTitle = todayTitle,
            tomorrowTitle = tomorrowTitle,
        ),
    )
    val result by viewModel.uiState
    val ui = (result as? ActivityHubViewModel.ModuleResult.Success)?.ui ?: return

    ActivityHubDriverContent(
        modifier = modifier,
        label = _id,
        uiState = ui,
        showHeading = hideHeading != true,
        onClick = { onTapActions?.forEach { it.invoke() } },
    )
}

@Composable
internal fun ActivityHubDriverContent(
    modifier: Modifier,
    label: String,
    uiState: ActivityHubViewModel.UI,
    showHeading: Boolean,
    onClick: () -> Unit,
    analyticsLogger: AnalyticsLogger = get(),
    navigation: Navigation = LocalNavigation.current,
    logger: Logger = get(),
) {
    Column(modifier = modifier.fillMaxWidth()) {
        if (showHeading) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .clickable(onClick = onClick),
            ) {
                LocalizedText(
                    text = uiState.title,
                    modifier = Modifier.testTagId("activityHubDriverTitle"),
                    style = AppTheme.typography.headingH3,
                    color = getAppColors().panther,
                )
                if (uiState.hasAlert && uiState.description.isNotEmpty()) {
                    Spacer(Modifier.height(4.dp))
                    LocalizedText(
                        text = uiState.description,
                        modifier = Modifier.testTagId("activityHubDriverDescription"),
                        style = AppTheme.typography.bodySRegular,
                        color = getAppColors().panther,
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
        }
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            uiState.data.activities.forEachIndexed { index, driver ->
                ActivityDriverContent(
                    data = driver,
                    testTag = "activityDriver_$index",
                    onCardVisible = {},
                    onCardClick = {
                        onActivityDriverClick(driver, analyticsLogger, driver.pageKey, label, navigation, logger)
                    },
                )
            }
        }
    }
}

/**
 * Logs the card tap under the module's id and opens [destination] with the card's navigation
 * arguments (the selected activity). A null or empty destination only logs.
 */
internal fun onActivityDriverClick(
    driverData: ActivityDriverData,
    analyticsLogger: AnalyticsLogger,
    destination: String?,
    sourceLabel: String,
    navigation: Navigation,
    logger: Logger,
) {
    analyticsLogger.logClickEvent(
        moduleId = sourceLabel,
        interactionElement = "card ${driverData.title.orEmpty().lowercase()}",
    )
    if (!destination.isNullOrEmpty()) {
        navigation.navigateTo(PageKey(destination), driverData.navigationArguments)
    } else {
        logger.d(TAG, LoggingMetaTags.module) { "Navigation not possible $destination is null or empty" }
    }
}
