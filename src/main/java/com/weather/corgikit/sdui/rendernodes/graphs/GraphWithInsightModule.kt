/*
 * Renders a server-driven graph module: the entry composable packs its inputs into view-model
 * data, gets a GraphWithInsightViewModel through sduiViewModel and reads the graphs, pill titles,
 * subtitles, header text and alert flag from its uiState. RenderModule then picks a starting
 * graph, holds the chosen index in remembered state and draws the header, the bar chart for that
 * index and, optionally, filter pills. Clicking a pill writes its index into that shared state, so
 * the header and chart recompose with the new graph, and it also logs an analytics click.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.breathing.CategoryIndexRange
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.FilterPills
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.PillData
import com.weather.corgikit.sdui.rendernodes.graphs.render.BarChart
import com.weather.corgikit.sdui.rendernodes.severe.SevereWarningIndicator
import com.weather.corgikit.view.rememberTranslation
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.datetime.TimeFormatProvider
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import org.koin.androidx.compose.get

/**
 * Unified graph module supporting both single-graph and multi-graph configurations,
 * with dynamic graph switching when graphs array has more than one element.
 */
private const val TAG = "GraphWithInsightModule"

@Composable
fun GraphWithInsightModule(
    _id: String,
    dateIdentifier: String?,
    modifier: Modifier,
    graphTypes: ImmutableList<GraphType>,
    initiallySelectedIndex: Int?,
    scale: Map<String, List<CategoryIndexRange>>?,
    yScaleValues: Map<String, List<String>>?,
    insightTitle: String?,
    hasTabs: Boolean?,
    hasCurrentCircularBackground: Boolean?,
    selectedOptionBackgroundColor: String?,
    onGovernmentAlertTap: GovernmentAlert?,
    xAxisTitle: String?,
    logger: Logger = get(),
    timeFormatProvider: TimeFormatProvider = get(),
    analyticsLogger: AnalyticsLogger = get()
) {
    // Debug log, only built when an adapter accepts this tag
    val tags = LoggingMetaTags.module
    // The message is built only when at least one adapter's debug filter accepts this tag; each
    // adapter is then checked again so only accepting adapters receive it.
    if (logger.adapters.any { it.filter.d(TAG, tags) }) {
        val message = "composition of GraphWithInsightModule with id=${_id}"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, tags)) {
                adapter.d(TAG, tags.distinct(), message)
            }
        }
    }

    // Extract navigation parameter
    val navigationParams = NavigationParameters.routeNavigationParam()
    // The pill name comes from route navigation parameters and is null when the route does not
    // carry it; RenderModule matches it against the pill titles.
    val selectedDataPillName = navigationParams[LocalNavigationParam.SelectedDataPillName] as String?

    // Create view model data
    val viewModelData = GraphWithInsightViewModelData(
        _id,
        graphTypes,
        scale,
        yScaleValues,
        insightTitle,
        timeFormatProvider,
        hasCurrentCircularBackground,
        selectedOptionBackgroundColor,
        xAxisTitle
    )

    // Get view model
    val viewModel = sduiViewModel<GraphWithInsightViewModel>(viewModelData)

    // These values are read from uiState on every recomposition and passed straight into
    // RenderModule, which holds no copy of its own apart from the selected index.
    val graphList = viewModel.uiState.graphs
    val segmentTitles = viewModel.uiState.segmentControlTitles
    val segmentSubtitles = viewModel.uiState.segmentControlSubtitles
    val headerText: String? = viewModel.uiState.headerText
    val hasAlert: Boolean = viewModel.uiState.hasAlert

    RenderModule(
        _id,
        dateIdentifier,
        modifier,
        graphList,
        graphTypes,
        initiallySelectedIndex,
        segmentTitles,
        segmentSubtitles,
        headerText,
        analyticsLogger,
        selectedDataPillName,
        hasTabs,
        hasAlert,
        onGovernmentAlertTap
    )
}

@Composable
private fun RenderAlert(modifier: Modifier, alert: GovernmentAlert?) {
    // Lays out a top spacer, a row with the severe indicator and the alert title, and then the
    // description; a null title or description simply leaves its text out.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(Modifier.height(24.dp))

        val title = alert?.title
        val description = alert?.description
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SevereWarningIndicator(
                Modifier
                    .size(18.dp)
            )
            Spacer(Modifier.width(6.dp))
            // The title is limited to one line so the row keeps the height of the 18dp indicator.
            title?.let { alertTitle ->
                LocalizedText(
                    text = alertTitle,
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.veryLikely,
                    maxLines = 1
                )
            }
        }

        Row(
            modifier = Modifier
                .then(Modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            description?.let {
                LocalizedText(
                    text = it,
                    modifier = Modifier.padding(top = 8.dp),
                    style = AppTheme.typography.bodyLRegular,
                    color = appColors.panther
                )
            }
        }

    }
}

@Composable
internal fun RenderModule(
    id: String,
    dateIdentifier: String?,
    modifier: Modifier,
    graphList: ImmutableList<OneBarViewGraphModel>,
    graphEnums: ImmutableList<GraphType>,
    selectableGraphIndex: Int?,
    segmentControlTitles: ImmutableList<String>,
    segmentControlSubtitles: ImmutableList<String>,
    headerText: String?,
    analyticsLogger: AnalyticsLogger,
    selectedDataPillName: String?,
    showDataPills: Boolean?,
    hasAlert: Boolean,
    alert: GovernmentAlert?
) {
    // A navigation pill name takes precedence over selectableGraphIndex even when it matches
    // nothing: for titles ["Tree Pollen", "Grass Pollen"] the name "grass" gives 1, while "mold"
    // gives 0 rather than the given index.
    val initialSelection = when {
        selectedDataPillName != null -> {
            val pillIndex = segmentControlTitles.indexOfFirst {
                // The match is a case-insensitive substring test, and the first title containing
                // the name wins.
                it.contains(selectedDataPillName, ignoreCase = true)
            }
            if (pillIndex >= 0) pillIndex else 0
        }
        selectableGraphIndex != null -> selectableGraphIndex
        else -> 0
    }

    // remember has no keys, so this start value is computed only on the first composition; later
    // changes to the inputs do not reset it, and only pill clicks write to it afterwards.
    val segmentedIndex = remember {
        mutableIntStateOf(
            if (initialSelection >= 0 && initialSelection < graphEnums.size) {
                initialSelection
            } else {
                0
            }
        )
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .testTagId("graphWithInsightModule"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // An index at or past the end of graphEnums falls back to the first entry, and an empty
        // list yields GraphName.Unknown, which makes GraphHeader draw nothing.
        val graphName = if (graphEnums.isNotEmpty()) {
            if (segmentedIndex.intValue >= graphEnums.size) graphEnums[0].name else graphEnums[segmentedIndex.intValue].name
        } else {
            GraphName.Unknown
        }
        // The header is drawn even when graphList is empty; GraphHeader then skips the header text
        // but can still show the alert.
        GraphHeader(Modifier, graphName, segmentedIndex.intValue, hasAlert, headerText, graphList, alert)

        if (graphList.isNotEmpty()) {

            Box(
                modifier = Modifier.then(Modifier),
                contentAlignment = Alignment.TopStart
            ) {
                // The chart takes its model from graphList at the stored index, while its
                // GraphType uses the same fall-back-to-first rule as graphName above.
                BarChart(
                    id = id,
                    analyticsName = null,
                    oneBarViewGraphModel = graphList[segmentedIndex.intValue],
                    graphSpecs = graphEnums[if (segmentedIndex.intValue >= graphEnums.size) 0 else segmentedIndex.intValue]
                ).RenderChart()
            }

            // A null showDataPills counts as true, so pills are hidden only when it is explicitly
            // false.
            if (showDataPills != false) {
                // Each pill takes the subtitle at the same position as its title, so
                // segmentControlSubtitles needs at least as many entries as segmentControlTitles.
                val filterPillData = segmentControlTitles.mapIndexed { index, title ->
                    PillData(
                        mainTextKey = title,
                        valueText = segmentControlSubtitles[index],
                        onClick = {
                            segmentedIndex.intValue = index
                            analyticsLogger.logClickEvent(id, title.split(':').last())
                        }
                    )
                }.toPersistentList()

                if (segmentControlTitles.isNotEmpty()) {
                    // selectedIndex receives the computed initialSelection, not the remembered
                    // index.
                    FilterPills(
                        filterPillDataList = filterPillData,
                        selectedIndex = initialSelection
                    )
                }
            }
        }
    }
}

@Composable
private fun GraphHeader(
    modifier: Modifier,
    graphName: GraphName,
    screenIndex: Int,
    hasAlert: Boolean,
    headerText: String?,
    graphList: ImmutableList<OneBarViewGraphModel>,
    alert: GovernmentAlert?
) {
    // Header text is shown only when it is non-empty and screenIndex points at an existing graph,
    // which keeps the graphList lookup below in range.
    val hasHeaderText = !headerText.isNullOrEmpty() && graphList.isNotEmpty() &&
        screenIndex < graphList.size

    // For GraphName.Unknown nothing is rendered, including any alert.
    when (graphName) {
        GraphName.Unknown -> Unit
        else -> {
            // The alert appears only when a model is present and the view model reports hasAlert.
            alert?.let { alertModel ->
                if (hasAlert) {
                    RenderAlert(modifier, alertModel)
                }
            }

            if (hasHeaderText) {
                val text = getHeaderText(graphList[screenIndex], headerText).orEmpty()
                LocalizedText(
                    text = text,
                    modifier = Modifier.testTagId("graphHeaderText"),
                    style = AppTheme.typography.bodyLBold,
                    color = appColors.panther
                )
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Prefixes the header with the admin district for historical flu forecast data.
 */
@Composable
private fun getHeaderText(model: OneBarViewGraphModel, headerText: String?): String? {
    // The district prefix is added only when at least one data entry of the selected graph is a
    // HistoricalFluForecastModel.
    val hasHistoricalFluModel = model.data.any { it is HistoricalFluForecastModel }
    return if (hasHistoricalFluModel) {
        val adminDistrict =
            model.data.map { it as HistoricalFluForecastModel }.first().adminDistrict

        // The district of the first data entry is joined with a single space to the translated
        // header; in the other branch the header is returned untranslated.
        adminDistrict + " " + rememberTranslation(headerText.orEmpty(), null, true).value
    } else {
        headerText
    }
}
