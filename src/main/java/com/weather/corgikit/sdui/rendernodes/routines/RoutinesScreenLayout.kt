package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.toImmutableList

private const val TAG = "RoutinesScreenLayout"

/**
 * The routine detail page: the [routines] node (the page's top section), the tab bar of the
 * routine's upcoming occurrences and, for the selected tab, the [list] node. Both nodes render
 * inside LocalRoutineTabContext for the selected tab (routine, tab index, date and that date's
 * summary), which the routine modules read. Until the routine has loaded, and after a failed load,
 * the nodes render with the empty context and no tab bar is shown.
 */
@Composable
fun RoutinesScreenLayout(
    _id: String,
    routines: SduiNodeDefinition,
    list: SduiNodeDefinition,
    uiState: RoutineDetailViewModel.State,
    onTabSelected: (Int) -> Unit,
    logger: Logger,
    modifier: Modifier = Modifier,
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of RoutinesScreenLayout with _id=$_id, state=${uiState::class.simpleName}" }

    val success = uiState as? RoutineDetailViewModel.State.Success
    val selectedTab = success?.tabs?.getOrNull(success.selectedTabIndex)
    val tabContext = if (success != null) {
        RoutineTabContext(
            routine = success.routine,
            tabIndex = success.selectedTabIndex,
            selectedDate = selectedTab?.date?.toString().orEmpty(),
            date = selectedTab?.date,
            summary = success.summary,
        )
    } else {
        RoutineTabContext()
    }

    CompositionLocalProvider(LocalRoutineTabContext provides tabContext) {
        Column(modifier = modifier.fillMaxSize()) {
            Render(routines)
            // One tab per upcoming occurrence; the selection goes back to the view model.
            if (success != null && success.tabs.isNotEmpty()) {
                RoutinesTabBar(
                    modifier = Modifier.fillMaxWidth(),
                    tabTitles = success.tabs.map { it.title }.toImmutableList(),
                    tabColors = success.tabs.map { it.riskColor }.toImmutableList(),
                    selectedIndex = success.selectedTabIndex,
                    onTabSelected = onTabSelected,
                )
            }
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                Render(list)
            }
        }
    }
}
