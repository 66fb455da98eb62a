/*
 * Shows a modal of trending-condition charts whose body depends on the state a view model exposes.
 * RoutineTrendingConditionsModal builds that view model from the module id and tab context and
 * asks it once to show the first chart. It then collects the UI state and draws an empty shell for
 * loading, a centered message for errors, or the chart module for success. On success it also
 * reads the shared app state and a reorder-list view model, and passes them with the chart data
 * into RenderModule. Every branch uses the same shelf and padding helpers, so the close button and
 * title stay in place while the state changes.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.graphs.RenderModule
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.rememberTranslation
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.ForceDarkTheme
import com.weather.resources.getAppColors

/**
 * Puts caller-supplied chart content into the common modal shell, using the shared shelf and
 * padding, so callers only supply the body.
 */
@Composable
fun RoutineTrendingConditionsContent(
    onDismiss: () -> Unit,
    chartContent: @Composable () -> Unit,
) {
    ModalScaffold(
        shelfConfig = modalShelf(onDismiss),
        contentPadding = modalPaddingValues(),
    ) {
        chartContent()
    }
}

@ScreenClasses
@Composable
private fun RoutineTrendingConditionsContentPreview() {
    // Preview with a no-op dismiss and an empty chart body, so only the shelf and padding render.
    PreviewDependencyProvider {
        RoutineTrendingConditionsContent(
            onDismiss = {},
            chartContent = {}
        )
    }
}

@ScreenClasses
@Composable
private fun RoutineTrendingConditionsErrorPreview() {
    PreviewDependencyProvider {
    }
}

@ScreenClasses
@Composable
private fun RoutineTrendingConditionsLoadingPreview() {
    PreviewDependencyProvider {
    }
}

@Composable
fun RoutineTrendingConditionsModal(
    moduleId: String, tabContext: RoutineTabContext,
    initialChartType: ChartType? = ChartType.FeelsLike,
) {
    //first viewmodel
    val data = RoutineTrendingConditionsViewModelData(moduleId, tabContext)
    val vm: RoutineTrendingConditionsViewModel =
        sduiViewModel<RoutineTrendingConditionsViewModel>(data, tabContext)

    // Keyed on initialChartType, so showChart runs again only when that argument changes, not on
    // every recomposition.
    LaunchedEffect(initialChartType) {
        vm.showChart(initialChartType)
    }

    val uiState = vm.uiState.collectAsState()
    // Taken once here so that every branch dismisses the same modal from its close action.
    val modal = LocalModal.current

    when (val state = uiState.value) {

        is RoutineTrendingConditionsViewModel.UiState.Loading -> {
            // While loading, the shelf is still shown with an empty body, so the user can close
            // the modal before data arrives.
            ModalScaffold(
                shelfConfig = modalShelf({ modal.dismiss() }),
                contentPadding = modalPaddingValues(),
            ){}
        }

        is RoutineTrendingConditionsViewModel.UiState.Error -> {
            ModalScaffold(
                shelfConfig = modalShelf({ modal.dismiss() }),
                contentPadding = modalPaddingValues(),

                ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // translate is false because the message is shown exactly as the view model
                    // supplies it.
                    LocalizedText(
                        text = state.message,
                        color = getAppColors().koala50,
                        translate = false
                    )
                }
            }
        }

        is RoutineTrendingConditionsViewModel.UiState.Success -> {

            // App state is collected only in the success branch, where the chart needs it.
            val appState = vm.trendingConditionsAppState.collectAsState()

            // The same fixed id is passed on every composition, so sduiViewModel always receives
            // the same key for the reorder list.
            val reOrderListData = GenericIdData("ReorderListViewModel")
            val reorderListViewModel =
                sduiViewModel<ReorderListViewModel>(reOrderListData)

            // A stored selection wins. If appState has none, the argument is used, so on first
            // open with the default this gives FeelsLike (also when the argument is null).
            val selectedChartType = appState.value.selectedChartType ?: initialChartType ?: ChartType.FeelsLike

            // An unavailable result shows the same empty shell as loading, not an error message.
            if(state.isUnavailable()) {
                ModalScaffold(
                    shelfConfig = modalShelf({ modal.dismiss() }),
                    contentPadding = modalPaddingValues(),
                ){}
            } else {
                // Reordered pills are preferred. If that list is empty, for example before any
                // reorder, the original pill list is used.
                val pillData = appState.value.reOrderedPillData.ifEmpty { appState.value.pillData }

                RoutineTrendingConditionsContent(
                    onDismiss = { modal.dismiss() },
                    chartContent = {
                        // The chart is always drawn dark, whatever the app's theme.
                        ForceDarkTheme {
                            RenderModule(
                                _id = moduleId,
                                chartType = selectedChartType,
                                dataSource = state.chartData,
                                filterPillDataList = pillData,
                                onGraphClick = null,
                                trendingConditionsAppState = appState.value,
                                reorderListViewModel = reorderListViewModel,
                                numberOfDays = state.nowIndex,
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * Bottom padding adds the modal's safe inset to 16dp, so a 24dp inset gives 40dp.
 */
@Composable
private fun modalPaddingValues(): PaddingValues = PaddingValues(
    start = 16.dp,
    end = 16.dp,
    bottom = 16.dp + LocalModalDecorations.current.safeBottomPadding
)

@Composable
internal fun modalShelf(onDismiss: () -> Unit): ModalShelfConfig {
    val title = rememberTranslation(stringKey = "Routine:trendingConditionsTitle").value
    // The close action sits on the leading side and calls onDismiss. The title is centered in bold
    // with the panther color.
    return ModalShelfConfig(
        leading = ShelfAction.CloseShelfAction(onClick = onDismiss),
        center = ShelfAction.TextAction(
            // The key comes back unchanged when no translation exists
            text = if (title == "Routine:trendingConditionsTitle") "Trending Conditions" else title,
            textStyle = AppTheme.typography.bodyMBold.copy(getAppColors().panther),
        ),
    )
}
