/*
 * Renders a server-driven daily mosquito-risk card. DailyMosquitoModule turns its id, card type
 * and data source into view model data, gets a view model for it, and draws nothing until that
 * model exposes a UI state. Once a state exists, DailyMosquitoScreen draws a header, then one of
 * two layouts chosen by the state's subtype, then an optional CTA button whose click runs the
 * first CTA action with the weekly index as a navigation parameter and logs an analytics click.
 * Both layouts show today's risk in MosquitoCircle, a ring and icon tinted with the risk colour;
 * the seven-day layout adds a bar chart of the week list.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.actions.ActionNavigationParams
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.actions.toActionNavigationParams
import com.weather.corgikit.sdui.actions.withLocalDependencies
import com.weather.corgikit.sdui.designlib.uicontrols.elements.CircularProgressIndicator
import com.weather.corgikit.sdui.designlib.uicontrols.elements.Space
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.graphs.GraphStyle
import com.weather.corgikit.sdui.rendernodes.graphs.GraphType
import com.weather.corgikit.sdui.rendernodes.graphs.OneBarViewGraphModel
import com.weather.corgikit.sdui.rendernodes.graphs.render.BarChart
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentListOf
import org.koin.androidx.compose.get

/**
 * Entry composable for the module; the logger and analytics logger default to Koin lookups, so
 * callers normally pass only the id, modifier, card type and data source.
 */
@Composable
fun DailyMosquitoModule(
    _id: String,
    modifier: Modifier,
    cardType: String,
    dataSource: DataSource,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
) {
    // The message is built in a lambda, so the string is only formatted if the logger chooses to
    // emit it.
    logger.d(TAG, LoggingMetaTags.module) { "composition of DailyMosquitoModule with _id=$_id" }

    // The view model data is rebuilt from the three inputs on each composition and handed to
    // sduiViewModel, which supplies the DailyMosquitoViewModel for this module.
    val sduiViewModelData = DailyMosquitoViewModelData(_id, cardType, dataSource)
    val viewModel = sduiViewModel<DailyMosquitoViewModel>(sduiViewModelData)
    val uiState = viewModel.uiState
    // Only the first entry of ctaLinkAction is used, wrapped with the local dependencies, and it
    // is recomputed on every composition.
    val ctaAction = dataSource.ctaLinkAction.first().withLocalDependencies()
    // A missing weekly index becomes an empty string, so the navigation map below always gets a
    // non-null value.
    val weekListIndex = viewModel.getWeekListIndex() ?: ""

    // While uiState is null the whole module composes to nothing, neither the header nor the card.
    uiState?.let {
        // On click the action receives a dependency provider keyed by the ActionNavigationParams
        // class, whose single entry maps MosquitoIndexWeekly to the weekly index; the analytics
        // click is logged after the action is invoked.
        val onCtaClick: () -> Unit = {
            ctaAction.invoke(
                LocalActionDependencyProvider(
                    mapOf(
                        ActionNavigationParams::class.java to mapOf(
                            LocalNavigationParam.MosquitoIndexWeekly to weekListIndex,
                        ).toActionNavigationParams()
                    )
                )
            )
            analyticsLogger.logClickEvent(_id, "mosquito module learn more cta")
        }
        DailyMosquitoScreen(id = _id, modifier = modifier, ui = it, onCtaClick = onCtaClick)
    }
}

/**
 * Stateless layout that draws whatever UI state it is given, so the previews below can call it
 * directly with hand-built states and an empty click callback.
 */
@Composable
fun DailyMosquitoScreen(
    id: String,
    modifier: Modifier,
    ui: DailyMosquitoViewModel.UI,
    onCtaClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTagId("mosquitoModule"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Header(header = ui.header)
        Space(16.dp)
        // Padding comes before background, so the seal-coloured panel is drawn inside a 16dp inset
        // rather than reaching the column's edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp)
                .background(color = appColors.seal),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // widthIn(max = 358.dp) before fillMaxWidth caps the content at 358dp: on a narrow
            // screen it fills the width, and on a wider one it stays 358dp and is centred by the
            // parent's CenterHorizontally.
            Column(
                modifier = Modifier
                    .widthIn(max = 358.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The layout is picked by the UI subtype, and both branches receive the same 22dp
                // horizontal padding value.
                when (ui) {
                    is DailyMosquitoViewModel.UI.UICompact -> Compact(
                        ui,
                        22.dp
                    )

                    is DailyMosquitoViewModel.UI.UISevenDaysForecast -> SevenDaysForecast(
                        id,
                        ui,
                        22.dp
                    )
                }
                // With no CTA in the state, neither the top spacing nor the button is drawn.
                ui.cta?.let {
                    Space(ui.ctaTopPadding)
                    Cta(
                        modifier = Modifier.padding(horizontal = 22.dp),
                        cta = it,
                        onClick = onCtaClick
                    )
                }
            }
            // The bottom padding sits inside the seal panel but below the width-capped column, so
            // it is applied whether or not a CTA is shown.
            Space(ui.bottomPadding)
        }
    }
}

/**
 * Draws the module title, then a row with the partnership label followed by the partner logo.
 */
@Composable
private fun Header(
    header: DailyMosquitoViewModel.Header,
    drawableProvider: ResourceProvider = get()
) {
    LocalizedText(
        text = header.label,
        style = AppTheme.typography.bodyLBold,
        textAlign = TextAlign.Center,
        color = appColors.panther,
        modifier = Modifier.testTagId("headerLabel")
    )
    Space(2.dp)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.fillMaxWidth()
    ) {
        LocalizedText(
            text = header.partnershipLabel,
            style = AppTheme.typography.bodySBold,
            textAlign = TextAlign.Center,
            color = appColors.koala50,
            modifier = Modifier
                .padding(end = 2.dp)
                .testTagId("partnershipLabel")
        )
        // The logo is looked up by name through the ResourceProvider and drawn at a fixed 74 by
        // 16dp; a null content description leaves it out of accessibility announcements.
        Image(
            painter = painterResource(id = drawableProvider.drawable(header.partnershipImage)),
            contentDescription = null,
            modifier = Modifier
                .size(width = 74.dp, height = 16.dp)
                .testTagId("partnershipImage")
        )
    }
}

/**
 * CTA button whose text argument is empty, so the visible label and image come entirely from the
 * leading content row.
 */
@Composable
private fun Cta(
    modifier: Modifier,
    cta: DailyMosquitoViewModel.Cta,
    provider: ResourceProvider = get(),
    onClick: () -> Unit,
) {
    CtaButton(
        modifier = modifier
            .fillMaxWidth()
            .height(45.dp)
            .testTagId("mosquitoCtaButton"),
        text = "",
        style = CtaButtonStyle.SecondaryAlt,
        onClick = { onClick() },
        leadingContent = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                LocalizedText(
                    text = cta.label,
                    style = AppTheme.typography.bodyMBold,
                    textAlign = TextAlign.Center,
                    color = LightColors.pureWhite,
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .testTagId("mosquitoCtaLabel")
                )
                // The CTA image is resolved by name through the provider, just like the header
                // logo, and drawn at a fixed 40 by 27dp.
                Image(
                    painter = painterResource(id = provider.drawable(cta.image)),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 40.dp, height = 27.dp)
                        .testTagId("mosquitoCtaImage")
                )
            }
        },
    )
}

/**
 * Compact layout: the risk ring sits on the left with the risk label beside it. The padding
 * argument is applied only at the start, plus a fixed 22dp top, so there is no end inset.
 */
@Composable
fun Compact(ui: DailyMosquitoViewModel.UI.UICompact, padding: Dp) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = padding,
                top = 22.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In the compact layout the ring is 106dp with a 32dp icon. The seven-day layout uses
        // 130dp and 48dp. Both pass a null stroke width.
        MosquitoCircle(
            ui.todayRisk,
            106.dp,
            32.dp,
            null
        )
        // weight(1f) gives the label all the row width left after the 106dp ring, and the args map
        // fills the label's "level" placeholder with today's risk value.
        LocalizedText(
            text = ui.todayRisk.label,
            style = AppTheme.typography.headingH3,
            textAlign = TextAlign.Center,
            color = LightColors.pureWhite,
            modifier = Modifier
                .weight(1f)
                .testTagId("todayRiskLabel"),
            args = mapOf("level" to ui.todayRisk.value)
        )
    }
}

/**
 * Seven-day layout stacks the risk label, a larger 130dp ring with a 48dp icon, and the weekly bar
 * chart, with fixed spacers of 40, 20 and 13dp between them.
 */
@Composable
fun SevenDaysForecast(
    id: String,
    ui: DailyMosquitoViewModel.UI.UISevenDaysForecast,
    padding: Dp,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Space(40.dp)
        LocalizedText(
            text = ui.todayRisk.label,
            style = AppTheme.typography.headingH3,
            textAlign = TextAlign.Center,
            color = LightColors.pureWhite,
            modifier = Modifier
                .testTagId("todayRiskLabel")
        )
        Space(20.dp)
        MosquitoCircle(
            ui.todayRisk,
            130.dp,
            48.dp,
            null
        )
        Space(13.dp)
        RiskChart(id, ui)
    }
}

/**
 * Wraps the shared BarChart renderer, feeding it the week list with a fixed set of axis labels and
 * this module's colours.
 */
@Composable
fun RiskChart(id: String, ui: DailyMosquitoViewModel.UI.UISevenDaysForecast) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp)
            .testTagId("riskChart"),
        contentAlignment = Alignment.TopStart
    ) {
        // The first two positional arguments are passed as null and an empty string; the y-axis
        // labels are fixed English strings rather than localized keys, while the bars come
        // straight from ui.weekList.
        val chartData = OneBarViewGraphModel(
            null,
            "",
            yLabels = persistentListOf("Severe", "High", "Low"),
            insightTextColor = appColors.panther,
            data = ui.weekList,
            selectedOptionLabelColor = appColors.pureWhite,
            xAxisDividerColor = appColors.pureWhite8,
            labelsColor = appColors.pureWhite
        )

        // A new BarChart is built and rendered on every composition, using bar style with 30.0
        // spacing and an empty barColors map.
        BarChart(
            id,
            null,
            chartData,
            GraphType(
                style = GraphStyle.Bar,
                barSpacing = 30.0,
                barColors = emptyMap(),
            )
        ).RenderChart()
    }
}

/**
 * Draws a progress ring sized to the given size, with the mosquito icon and the risk value stacked
 * in its centre.
 */
@Composable
private fun MosquitoCircle(
    risk: DailyMosquitoViewModel.TodayRisk,
    size: Dp,
    iconSize: Dp,
    strokeWidth: Dp?,
) {
    // The Box aligns to TopStart, but the inner column fills the box and is explicitly centred, so
    // the icon and value end up in the middle of the ring.
    Box(
        modifier = Modifier
            .size(size),
        contentAlignment = Alignment.TopStart
    ) {
        // The percentage is passed as a float against a maxProgress of 1, so it is read on a 0 to
        // 1 scale: a value of 0.5 is half of that maximum.
        CircularProgressIndicator(
            maxProgress = 1,
            progress = risk.percentage.toFloat(),
            strokeWidth = strokeWidth ?: 6.dp,
            trackColor = Color.Transparent,
            progressColor = risk.color,
            backgroundColor = appColors.pureWhite9,
            animationDuration = 400,
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is tinted with the same risk colour as the ring's progress arc, so both
            // change together with the risk level.
            Image(
                painter = painterResource(id = R.drawable.mosquito_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(iconSize)
                    .testTagId("mosquitoIcon"),
                colorFilter = ColorFilter.tint(risk.color)
            )
            Space(8.dp)
            // maxLines = 1 keeps the value on a single line, so it cannot wrap out of the ring's
            // centre.
            LocalizedText(
                text = risk.value,
                style = AppTheme.typography.displaySmall,
                textAlign = TextAlign.Center,
                color = LightColors.pureWhite,
                modifier = Modifier
                    .testTagId("riskValue"),
                maxLines = 1
            )
        }
    }
}

/**
 * Preview of the compact layout built from the entry at key 1 of colorsIndex; the !! throws while
 * rendering if that key is absent.
 */
@ScreenClasses
@Composable
fun DailyMosquitoUICompactScreenPreview() {
    // colorsIndex is read with map-style keys, and its entry supplies both the percentage and the
    // colour used for today's risk.
    val riskIndex = DailyMosquitoViewModel.colorsIndex(LightColors)[1]!!
    PreviewDependencyProvider {
        Surface(modifier = Modifier.background(LightColors.pureWhite)) {
            DailyMosquitoScreen(
                id = "",
                modifier = Modifier,
                ui = DailyMosquitoViewModel.UI.UICompact(
                    cta = DailyMosquitoViewModel.Cta(
                        "https://www.example.com",
                        "off",
                        "Click here!",
                    ),
                    header = DailyMosquitoViewModel.Header(
                        "Weather Forecast",
                        "offcast",
                        "Sponsored by "
                    ),
                    todayRisk = DailyMosquitoViewModel.TodayRisk(
                        "Rain Probability",
                        riskIndex.percentage,
                        "High",
                        riskIndex.color,
                    )
                ),
                onCtaClick = {},
            )
        }
    }
}

@ScreenClasses
@Composable
fun DailyMosquitoUISevenDaysForecastScreenPreview() {
    val colorsIndex = DailyMosquitoViewModel.colorsIndex(LightColors)
    val riskIndex = colorsIndex[0]!!
    // Six sample bars, each labelled "T", built from colorsIndex entries 4, 3, 0, 1, 2 and 3 in
    // that order, with every lookup forced non-null.
    val siblingComposableList = listOf(
        getBarChartData(colorsIndex[4]!!, "T", LightColors),
        getBarChartData(colorsIndex[3]!!, "T", LightColors),
        getBarChartData(colorsIndex[0]!!, "T", LightColors),
        getBarChartData(colorsIndex[1]!!, "T", LightColors),
        getBarChartData(colorsIndex[2]!!, "T", LightColors),
        getBarChartData(colorsIndex[3]!!, "T", LightColors),
    )
    PreviewDependencyProvider {
        Surface(modifier = Modifier.background(LightColors.pureWhite)) {
            DailyMosquitoScreen(
                id = "",
                modifier = Modifier,
                ui = DailyMosquitoViewModel.UI.UISevenDaysForecast(
                    cta = DailyMosquitoViewModel.Cta(
                        "https://www.example.com",
                        "off",
                        "Click here!",
                    ),
                    header = DailyMosquitoViewModel.Header(
                        "Weather Forecast",
                        "offcast",
                        "Sponsored by "
                    ),
                    todayRisk = DailyMosquitoViewModel.TodayRisk(
                        "Rain Probability",
                        riskIndex.percentage,
                        "High",
                        riskIndex.color,
                    ),
                    weekList = siblingComposableList,
                ),
                onCtaClick = { },
            )
        }
    }
}

/**
 * Log tag used for the composition message in DailyMosquitoModule.
 */
private const val TAG = "DailyMosquitoModule"
