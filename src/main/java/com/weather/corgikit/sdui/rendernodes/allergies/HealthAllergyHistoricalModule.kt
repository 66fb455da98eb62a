/*
 * Renders a historical pollen summary for a server-driven UI node. HealthAllergyHistoricalModule
 * builds view model data from the node id and pollen type, then collects the view model's UI
 * state, selected month index and name, and chart flag. It draws HealthAllergyHistoricalContent
 * only once the state is Success. The content shows a header, a chart whose month selections go
 * back to the view model through onMonthSelected, and optional peak rows. Selection callbacks are
 * wrapped with analytics logging, and each peak row maps its pollen type to an icon and a
 * localized species key.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.di.PreviewAnalyticsLogger
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get

/**
 * Stateless historical pollen summary module.
 */
@Composable
fun HealthAllergyHistoricalContent(
    title: String?,
    chartData: HistoricalPollenChartData,
    selectedMonthIndex: Int,
    selectedMonthName: String,
    onMonthSelected: (Int) -> Unit,
    useV2Chart: Boolean,
    modifier: Modifier = Modifier,
    nodeId: String? = "",
    analyticsLogger: AnalyticsLogger,
) {
    // The caller's modifier is the base, and the test tag is added to it, so outer sizing and
    // padding from the module still apply.
    Column(
        modifier.testTagId("historicalPollenModule"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PollenSectionHeader(title)

        // Fixed gap between the header and the chart, drawn whether or not a title is shown.
        Spacer(Modifier.height(16.dp))

        // The first selection callback is not logged as a user interaction.
        val skipFirstClick = remember { booleanArrayOf(true) }

        // The flag is a remembered one-element array, so flipping it survives recomposition
        // without causing one. Both callbacks share it, so whichever fires first uses up the skip.
        // The month is forwarded to onMonthSelected in both branches, so the selection updates
        // even when nothing is logged.
        val onChartMonthSelected: (Int) -> Unit = { month ->
            if (skipFirstClick.get(0)) {
                skipFirstClick.set(0, false)
            } else {
                analyticsLogger.logClickEvent(
                    moduleId = nodeId.orEmpty(),
                    interactionElement = "allergy historical chart"
                )
            }
            onMonthSelected(month)
        }

        // Unlike the click-only path, this logs a full InteractionEvent whose type follows isDrag,
        // and wraps the node id in ViewDataProvider.NodeId. A null nodeId becomes an empty string
        // here, as it does in the other callback.
        val onChartV2MonthSelected: (Int, Boolean) -> Unit = { month, isDrag ->
            if (skipFirstClick.get(0)) {
                skipFirstClick.set(0, false)
            } else {
                analyticsLogger.logEvent(
                    InteractionEvent(
                        interactionType = if (isDrag) {
                            InteractionEvent.InteractionType.Drag
                        } else {
                            InteractionEvent.InteractionType.Click
                        },
                        moduleId = ViewDataProvider.NodeId(nodeId.orEmpty()),
                        interactionElement = "historical-pollen-chart-bar"
                    )
                )
            }
            onMonthSelected(month)
        }

        // Both branches draw the same chart with the same data. Only the analytics differ: the
        // interaction element names are different strings, and drags are reported as drags only in
        // this branch.
        if (useV2Chart) {
            HistoricalPollenChartV2(
                chartData = chartData,
                selectedIndex = selectedMonthIndex,
                selectedMonthName = selectedMonthName,
                onMonthSelected = onChartV2MonthSelected,
            )
        } else {
            // No older chart stands here; the same chart draws both, reporting clicks only.
            HistoricalPollenChartV2(
                chartData = chartData,
                selectedIndex = selectedMonthIndex,
                selectedMonthName = selectedMonthName,
                onMonthSelected = { month, _ -> onChartMonthSelected(month) },
            )
        }


        // With one peak row, PollenPeakRows draws a divider above it, so a wider 16dp gap is used.
        // With several rows the first has no divider above, and only 4dp is used. Example: three
        // rows give a 4dp spacer and then rows separated by two dividers.
        if (chartData.peakRows.isNotEmpty()) {
            Spacer(Modifier.height(if (chartData.peakRows.size == 1) 16.dp else 4.dp))
            PollenPeakRows(chartData.peakRows)
        }
    }
}

/**
 * Each preview passes useV2Chart = false and the same previewChartData. Only the title and the
 * selected month vary, and this one checks that a null title reaches PollenSectionHeader.
 */
@ScreenClasses
@Composable
private fun HealthAllergyHistoricalContentNoTitlePreview() {
    PreviewDependencyProvider {
        HealthAllergyHistoricalContent(
            title = null,
            chartData = previewChartData,
            selectedMonthIndex = 0,
            selectedMonthName = "January",
            onMonthSelected = {},
            useV2Chart = false,
            analyticsLogger = PreviewAnalyticsLogger,
        )
    }
}

@ScreenClasses
@Composable
private fun HealthAllergyHistoricalContentPreview() {
    PreviewDependencyProvider {
        HealthAllergyHistoricalContent(
            title = "Historical pollen",
            chartData = previewChartData,
            selectedMonthIndex = 3,
            selectedMonthName = "April",
            onMonthSelected = {},
            useV2Chart = false,
            analyticsLogger = PreviewAnalyticsLogger,
        )
    }
}

@ScreenClasses
@Composable
private fun HealthAllergyHistoricalContentSinglePeakPreview() {
    PreviewDependencyProvider {
        HealthAllergyHistoricalContent(
            title = "Historical pollen",
            chartData = previewChartData,
            selectedMonthIndex = 5,
            selectedMonthName = "June",
            onMonthSelected = {},
            useV2Chart = false,
            analyticsLogger = PreviewAnalyticsLogger,
        )
    }
}

@Composable
internal fun HealthAllergyHistoricalModule(
    _id: String,
    sectionTitle: String?,
    title: String?,
    pollenType: String?,
    modifier: Modifier = Modifier,
    logger: AnalyticsLogger = get(),
) {
    // The view model data is built from the node id and the optional pollen type. A null pollenType is
    // passed through as is.
    val viewModelData = HealthAllergyHistoricalViewModelData(
        id = _id,
        pollenType = pollenType,
    )

    // The view model is obtained for this node's data, and all state read below comes from its
    // flows.
    val viewModel = sduiViewModel<HealthAllergyHistoricalViewModel>(viewModelData)

    // Each flow is collected with lifecycle awareness, so updates stop while the lifecycle is
    // below STARTED and resume with the latest value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val selectedMonthIndex by viewModel.selectedMonthIndex.collectAsStateWithLifecycle()
    val selectedMonthName by viewModel.selectedMonthName.collectAsStateWithLifecycle()
    val useV2Chart by viewModel.useV2Chart.collectAsStateWithLifecycle()


    // Loading and Error emit no UI, so the module takes no space until data arrives.
    when (val state = uiState) {
        is HealthAllergyHistoricalViewModel.UiState.Loading -> {}
        is HealthAllergyHistoricalViewModel.UiState.Error -> {}
        is HealthAllergyHistoricalViewModel.UiState.Success -> {
            // Selection makes a round trip: the chart callback calls viewModel.onMonthSelected,
            // the view model's selectedMonthIndex and selectedMonthName flows emit, and this
            // composable recomposes with the new values.
            HealthAllergyHistoricalContent(
                title = title,
                chartData = state.chartData,
                selectedMonthIndex = selectedMonthIndex,
                selectedMonthName = selectedMonthName,
                onMonthSelected = viewModel::onMonthSelected,
                useV2Chart = useV2Chart,
                modifier = modifier,
                nodeId = _id,
                analyticsLogger = logger,
            )
        }
    }
}

/**
 * Lays out an icon, a localized "peak" label and the month name, with the month pushed to the end
 * edge. The index only makes the row's test tag unique.
 */
@Composable
private fun PollenPeakRow(data: PeakRowData, index: Int) {
    val resourceProvider = LocalResourceProvider.current
    Row(
        Modifier
            .testTagId("pollenPeakRow_$index")
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(getIconRes(data.pollenType)),
            modifier = Modifier
                .testTagId("peakIcon")
                .size(24.dp),
            tint = appColors.panther,
            contentDescription = null,
        )
        Spacer(Modifier.width(12.dp))
        // The species key is resolved to text first, and that text is then inserted as the
        // pollenType argument of the peak template.
        LocalizedText(
            text = "WellBeing:pollenTypePeak",
            args = mapOf(
                "pollenType" to resourceProvider.string(getSpeciesKey(data.pollenType)),
            ),
            style = AppTheme.typography.bodySRegular,
            color = appColors.panther,
        )
        // The weighted spacer takes all leftover width, so the month text is always placed at the
        // end of the row, however long the label is.
        Spacer(Modifier.weight(1f))
        Text(
            modifier = Modifier.testTagId("peakMonth"),
            text = data.peakMonth,
            style = AppTheme.typography.bodySRegular,
            color = appColors.panther,
        )
    }
}

@Composable
private fun PollenPeakRows(
    peaks: ImmutableList<PeakRowData>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With n > 1 rows, dividers appear only between rows (n − 1 of them). A single row instead
        // gets one divider above and one below. Example: three rows give two dividers, and one row
        // gives two dividers.
        peaks.forEachIndexed { index, peak ->
            if (index > 0 || peaks.size == 1) Divider()
            PollenPeakRow(peak, index)
            if (peaks.size == 1) Divider()
        }
    }
}

/**
 * Used as an expression with no else branch, this when must cover every PollenType, so adding a
 * type breaks compilation until an icon is mapped here.
 */
private fun getIconRes(pollenType: PollenType): Int = when (pollenType) {
    PollenType.Tree -> R.drawable.ic_pollen_tree
    PollenType.Grass -> R.drawable.ic_pollen_grass
    PollenType.Ragweed -> R.drawable.ic_pollen_ragweed
    PollenType.All -> R.drawable.ic_routine_pollen
}

/**
 * Returns resource keys, not display text. PollenPeakRow resolves them through the resource
 * provider before inserting the result into the peak label.
 */
private fun getSpeciesKey(pollenType: PollenType): String = when (pollenType) {
    PollenType.Tree -> "WellBeing:tree"
    PollenType.Grass -> "WellBeing:grass"
    PollenType.Ragweed -> "WellBeing:ragweed"
    PollenType.All -> "WellBeing:all"
}

/**
 * The 12 labels and 12 values line up by index. The largest value, 310.1 at peak index 4, stays
 * under maxPollenCount 400.0.
 */
private val previewChartData = HistoricalPollenChartData(
    monthLabels = persistentListOf(
        "J",
        "F",
        "M",
        "A",
        "M",
        "J",
        "J",
        "A",
        "S",
        "O",
        "N",
        "D",
    ),
    pollenCounts = persistentListOf(
        12.5,
        18.3,
        95.2,
        280.4,
        310.1,
        185.6,
        120.8,
        88.3,
        142.5,
        52.1,
        15.8,
        8.2,
    ),
    maxPollenCount = 400.0,
    peakMonthIndex = 4,
    peakRows = persistentListOf(
        PeakRowData(
            pollenType = PollenType.Tree,
            peakMonth = "April",
        ),
        PeakRowData(
            pollenType = PollenType.Grass,
            peakMonth = "June",
        ),
        PeakRowData(
            pollenType = PollenType.Ragweed,
            peakMonth = "September",
        ),
    ),
)
