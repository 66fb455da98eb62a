/*
 * Renders the stargazing module: a sentence of insight text with an optional call-to-action link,
 * followed by a line-style bar chart. StargazingGraphModule reads the selected day index from the
 * navigation parameters and bundles it with the module's inputs into StargazingGraphViewModelData.
 * It then gets a StargazingGraphViewModel through sduiViewModel. That view model's uiState
 * supplies the date, insight words, CTA text, icon, destination and graph data. InsightTextRow
 * lays out the text and forwards taps to a callback that opens the CTA destination in a modal.
 */
package com.weather.corgikit.sdui.rendernodes.stargazing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.graphs.GraphStyle
import com.weather.corgikit.sdui.rendernodes.graphs.GraphType
import com.weather.corgikit.sdui.rendernodes.graphs.render.BarChart
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.get

/**
 * Tag attached to this module's log lines.
 */
private const val TAG = "StargazingGraphModule"

/**
 * Composes the module for one render node. The logger and provider default to instances resolved
 * from Koin, so callers normally pass only the node's data. The label goes only to the chart,
 * while dateLabel, cta, yAxis and emptyDataText reach the UI only through the view model.
 */
@Composable
fun StargazingGraphModule(
    _id: String,
    label: String?,
    modifier: Modifier,
    cta: StargazingCta?,
    dateLabel: String?,
    yAxis: ImmutableList<String>?,
    emptyDataText: String?,
    logger: Logger = get(),
    provider: ResourceProvider = get(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of $TAG with _id=$_id" }
    // The shown day comes from the SelectedDayIndex route parameter; when that parameter is
    // absent, index 0 (the first day) is used.
    val dayIndex = NavigationParameters.routeNavigationParam()[LocalNavigationParam.SelectedDayIndex]?.toInt() ?: 0

    val viewModelData =
        StargazingGraphViewModelData(
            id = _id,
            dateLabel = dateLabel,
            cta = cta,
            yAxis = yAxis,
            emptyDataText = emptyDataText,
            dayIndex = dayIndex,
        )

    val viewModel = sduiViewModel<StargazingGraphViewModel>(viewModelData)
    val modal = LocalModal.current

    // run makes uiState the receiver, so dateText, graphData and the other bare names below are
    // its properties.
    viewModel.uiState.run {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = modifier.height(24.dp))
            // Tapping the row opens ctaDestination as a page in a modal with a dove background;
            // when the destination is null, the tap does nothing.
            InsightTextRow(
                modifier = modifier.height(50.dp),
                dateText = dateText,
                insightTextWords = insightTextWords,
                ctaText = ctaText,
                ctaIconResId = ctaIconResId,
                onClick = {
                    ctaDestination?.let { destination ->
                        modal.show(backgroundColor = LightColors.dove, page = PageKey(destination))
                    }
                },
                provider = provider,
            )
            Spacer(modifier = modifier.height(14.dp))
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The chart uses a fixed width of 70.0, no colour overrides and the line style,
                // and draws graphData from the same state as the text row.
                BarChart(
                    id = _id,
                    analyticsName = label,
                    oneBarViewGraphModel = graphData,
                    graphSpecs = GraphType(
                        barSpacing = 70.0,
                        barColors = emptyMap(),
                        style = GraphStyle.Line,
                    ),
                ).RenderChart()
            }
        }
    }
}

/**
 * Lays out the date, insight words and CTA in a FlowRow so they wrap like one sentence; the whole
 * row, not only the CTA, takes the click.
 */
@Composable
private fun InsightTextRow(
    modifier: Modifier,
    dateText: String?,
    insightTextWords: List<String>?,
    ctaText: String?,
    ctaIconResId: Int?,
    onClick: () -> Unit,
    provider: ResourceProvider,
) {
    // A null ctaText becomes an empty key before lookup; the resolved string serves as both the
    // visible CTA text and the icon's content description.
    val ctaLocalizedText = provider.string(ctaText.orEmpty())
    val ctaLabel = provider.string(ctaLocalizedText)
    // ctaLabel is the action label that accessibility services announce for the row's click.
    FlowRow(
        modifier =
            modifier.clickable(
                onClickLabel = ctaLabel,
                onClick = { onClick() },
            ),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // The date leads in bold; any null piece of the sentence is simply left out.
        dateText?.let {
            LocalizedText(
                text = dateText,
                style = AppTheme.typography.bodyLBold,
                color = appColors.panther,
            )
        }
        // Each word is its own text element, so FlowRow can break lines between words, with 2 dp
        // gaps.
        insightTextWords?.let {
            it.forEach { word ->
                LocalizedText(
                    text = word,
                    style = AppTheme.typography.bodyLRegular,
                    color = appColors.panther,
                )
            }
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // CTA text and icon share a nested Row so they stay together instead of wrapping onto
            // separate lines.
            ctaText?.let {
                LocalizedText(
                    text = ctaLocalizedText,
                    modifier = Modifier.padding(end = 4.dp),
                    style = AppTheme.typography.bodyLRegular.copy(textDecoration = TextDecoration.Underline),
                    color = appColors.koala60,
                )
            }
            // The 16 dp icon is centred vertically against the CTA text and tinted to match it.
            ctaIconResId?.let {
                Icon(
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                    painter = painterResource(ctaIconResId),
                    tint = appColors.koala60,
                    contentDescription = ctaLocalizedText,
                )
            }
        }
    }
}
