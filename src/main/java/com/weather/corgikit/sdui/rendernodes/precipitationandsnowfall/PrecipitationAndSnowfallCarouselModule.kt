/*
 * Renders a server-driven module that shows either the precipitation chart alone or, when the view
 * model's state enables snowfall, a horizontal pager over the precipitation chart and the
 * probabilistic snowfall node. The public composable logs its composition, builds carousel data
 * from the id, the tooltip info and a non-tablet flag, and collects uiState from the view model to
 * pick the branch. Carousel owns the pager, the pagination bars and the optional auto-advance, and
 * marks its column as a tooltip anchor. SnowfallCarouselTooltip attaches to that anchor by the
 * same name and reports closes back through the view model's onTooltipClose.
 */
package com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.ScrollAnalyticsEventListener
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.tooltip.TooltipInfo
import com.weather.corgikit.sdui.designlib.uicontrols.elements.PaginationBars
import com.weather.corgikit.ui.stateless.components.tooltip.AnchoredTooltip
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCard
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipPosition
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipSteps
import com.weather.corgikit.ui.stateless.components.tooltip.tooltipAnchor
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import kotlinx.coroutines.delay
import org.koin.androidx.compose.get

private const val SINGLE_STEP_INDICATOR = "1/1"
private const val TAG = "PrecipitationAndSnowfallCarouselModule"

/**
 * Precipitation + snowfall module.
 *
 * When the snowfall module is enabled, the precipitation chart and the probabilistic snowfall
 * module are shown in a carousel with a pagination indicator and a tooltip; otherwise only the
 * precipitation chart is rendered.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PrecipitationAndSnowfallCarouselModule(
    _id: String,
    modifier: Modifier,
    useMargins: Boolean,
    precipitationChart: SduiNodeDefinition,
    probabilisticSnowfall: SduiNodeDefinition,
    precipitationAndSnowfallInfo: TooltipInfo?,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
) {
    val moduleTags = LoggingMetaTags.module
    // The message is built only if at least one adapter's filter accepts a debug entry for this
    // tag, so compositions with no listening adapter do no string work.
    if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
        val message = "composition of $TAG with id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, moduleTags)) {
                adapter.d(TAG, moduleTags.distinct(), message)
            }
        }
    }

    // True on non-tablet devices; the value is passed into the view model data as the third
    // argument.
    val bool = !booleanResource(R.bool.isTablet)

    val viewModelData = PrecipitationAndSnowfallCarouselData(_id, precipitationAndSnowfallInfo, bool)
    val vm: PrecipitationAndSnowfallCarouselViewModel =
        sduiViewModel<PrecipitationAndSnowfallCarouselViewModel>(
            data = viewModelData,
        )

    val uiState by vm.uiState.collectAsState()

    // Collected state drives this choice, so a change in showSnowfallModule swaps the carousel and
    // the single chart on recomposition.
    if (uiState.showSnowfallModule) {
        Carousel(
            id = _id,
            modifier = modifier,
            useMargins = useMargins,
            tooltipData = uiState.tooltip,
            renderCandidates = listOf(precipitationChart, probabilisticSnowfall),
            analyticsLogger = analyticsLogger,
            onTooltipClose = vm::onTooltipClose,
        )
    } else {
        // Snowfall module disabled: render the precipitation chart alone
        Render(
            precipitationChart,
            modifier,
        )
    }
}

/**
 * Pages through renderCandidates in a horizontal pager, with pagination bars below, and shows the
 * snowfall tooltip anchored to the pager's column. When useMargins is true, a loop advances one
 * page every five seconds and wraps to the first page after the last.
 */
@Composable
private fun Carousel(
    id: String,
    modifier: Modifier,
    useMargins: Boolean?,
    tooltipData: SnowfallCarouselTooltipModel?,
    renderCandidates: List<SduiNodeDefinition>,
    analyticsLogger: AnalyticsLogger,
    onTooltipClose: () -> Unit = {},
) {
    // The page count is read from renderCandidates.size, so the pager always has exactly one page
    // per candidate.
    val pagerState = rememberPagerState(pageCount = { renderCandidates.size })

    // Anchor name the tooltip attaches to
    val firstScrollModifierId = "$TAG.$id"

    ScrollAnalyticsEventListener(
        pagerState,
        id,
        analyticsLogger,
    )

    // Auto-advance every 5 seconds
    if (useMargins == true) {
        // Keyed on pagerState, so the loop starts once and keeps running across recompositions. It
        // is cancelled when it leaves composition, including when useMargins stops being true.
        LaunchedEffect(pagerState) {
            while (true) {
                delay(5000)
                // The modulo wraps back to the start: with the two candidates passed here, page 1
                // gives (1 + 1) % 2 = 0.
                val nextPage = (pagerState.currentPage + 1) % renderCandidates.size
                pagerState.animateScrollToPage(nextPage)
            }
        }
    }

    Box {
        // The anchor name is the tag plus the module id, so each module instance gets its own
        // anchor. The tooltip below uses the same name to find this column.
        Column(
            modifier = Modifier.tooltipAnchor(firstScrollModifierId),
        ) {
            HorizontalPager(
                state = pagerState,
                pageSpacing = 8.dp,
            ) { pageIndex ->
                Render(
                    renderCandidates[pageIndex],
                    modifier,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            PaginationBars(
                Modifier.padding(horizontal = 16.dp),
                pagerState,
                renderCandidates.size,
                appColors.panther,
                appColors.panther10,
                if (renderCandidates.size > 5) 38.dp else 68.dp,
                3.dp,
                tagPrefix = "PrecipitationAndSnowfallCarouselModuleIndicator",
                onPageIndicatorClicked = {},
            )
        }
    }

    SnowfallCarouselTooltip(
        model = tooltipData,
        anchorName = firstScrollModifierId,
        onTooltipClose = onTooltipClose,
    )
}

/**
 * Shows the tooltip card while a model is present and keeps the last model so the card can still
 * render as it hides.
 */
@Composable
private fun SnowfallCarouselTooltip(
    model: SnowfallCarouselTooltipModel?,
    anchorName: String?,
    onTooltipClose: () -> Unit,
) {
    // SideEffect runs only after a composition is applied, so the retained value trails by one
    // composition; the line below therefore checks the live model first.
    val retainedModel = remember { mutableStateOf(model) }
    SideEffect {
        if (model != null) {
            // Keep the last non-null model so the tooltip can still render while hiding.
            retainedModel.value = model
        }
    }

    // If both the live and the retained model are null, nothing is composed.
    val tooltipModel = model ?: retainedModel.value ?: return

    // Remembered per model so the steps are not rebuilt on every recomposition
    val tooltipSteps = remember(tooltipModel) {
        // Built as a single step with no-op step callbacks. Only the back and next labels come
        // from the model.
        TooltipSteps(
            SINGLE_STEP_INDICATOR,
            false,
            false,
            tooltipModel.backLabel,
            tooltipModel.nextLabel,
            {},
            {},
        )
    }

    // The first argument is true only while the live model exists, so a retained model supplies
    // the content while the tooltip is hidden.
    AnchoredTooltip(
        model != null,
        anchorName.orEmpty(),
        TooltipPosition(
            side = tooltipModel.side,
            gap = 8.dp,
            margin = 16.dp,
        ),
    ) {
        TooltipCard(
            tooltipModel.title,
            tooltipModel.body,
            tooltipModel.closeLabel,
            onTooltipClose,
            it,
            theme = tooltipModel.theme,
            steps = tooltipSteps,
        )
    }
}
