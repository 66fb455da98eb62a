/*
 * Builds the Compose detail sheets for the travel chiclets: weather risk, unavailable or loading,
 * average flight delay, flight status and turbulence. Each public sheet resolves a title, a
 * narrative key and accessibility arguments from its inputs and passes them to ChicletDetailSheet,
 * adding its own body content in the trailing slot. The private helpers draw the pieces inside
 * those bodies: stat rows and hairlines for delays, endpoint rows and a divider for flight status,
 * and a pager with pagination for turbulence. Narrative keys follow one rule throughout: an
 * authored key counts only when it is non-blank, and otherwise a built-in key is used.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.maps.config.Legend
import com.weather.corgikit.maps.config.RadarLegends
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedRichTextView
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.getColorToken
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Spacing and icon sizes for the flight endpoint rows and the plane divider. RowSpacing also
 * separates the two halves of the divider from its icon.
 */
private val RowSpacing = 12.dp
private val EndIconSpacing = 8.dp
private val EndLabelSpacing = 6.dp
private val EndIconSize = 16.dp

/**
 * Airport weather risk detail sheet: the risk description narrative above the hourly risk chart. An
 * authored [narrativeKey] is used only when [airportCode] and [timeLabel] are present as well;
 * otherwise the description follows [indexCategory], falling back to the severity of [riskIndex].
 */
@Composable
fun AirportWeatherRiskDetailSheet(
    riskIndex: Int,
    indexCategory: String?,
    hours: List<ChicletRiskHour>,
    modifier: Modifier = Modifier,
    narrativeKey: String? = null,
    airportCode: String? = null,
    timeLabel: String? = null,
    onClick: () -> Unit = {},
) {
    // The authored narrative counts only when all three of narrativeKey, airportCode and timeLabel
    // are non-blank, because the authored text is paired with the airport and time arguments. For
    // example, narrativeKey "X" with a blank timeLabel gives null, so the description comes from
    // indexCategory or riskIndex.
    val authoredKey = if (!narrativeKey.isNullOrBlank() && !airportCode.isNullOrBlank() && !timeLabel.isNullOrBlank()) narrativeKey else null
    // Accessibility timing arguments go with the authored key only. When authoredKey is non-null,
    // both airportCode and timeLabel are already known to be non-blank, so the empty-string
    // fallbacks never take effect on that branch.
    ChicletDetailSheet(
        testTag = "travelChicletWeatherRiskSheet",
        titleKey = "TravelHub:airportWeatherRisk",
        modifier = modifier,
        narrative = authoredKey ?: riskDescriptionKey(indexCategory, riskIndex),
        narrativeArgs = if (authoredKey != null) mapOf("iataCode" to (airportCode ?: ""), "time" to (timeLabel ?: "")) else null,
        onDismissRequest = onClick,
    ) {
        // The hourly chart is the only body content and does not change with the narrative choice.
        ChicletRiskChart(hours, Modifier.testTagId("travelChicletWeatherRiskChart"))
    }
}

/** Detail sheet shown when a chiclet has no data; the "unavailable" message is hidden while [isLoading]. */
@Composable
fun ChicletDetailSheetUnavailable(
    testTag: String,
    titleKey: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    onClick: () -> Unit = {},
) {
    ChicletDetailSheet(
        testTag = testTag,
        titleKey = titleKey,
        modifier = modifier,
        onDismissRequest = onClick,
    ) {
        // While loading, the slot returns before adding anything, so the sheet shows its title
        // with an empty body rather than the unavailable message.
        if (isLoading) return@ChicletDetailSheet
        LocalizedText(
            text = "TravelHub:chicletUnavailable",
            modifier = Modifier.testTagId(testTag + "Unavailable"),
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
        )
    }
}

/**
 * Delays detail sheet — the delay narrative, then (only when there is a delay) a stat card with the
 * average delay value, the delayed/cancelled departure shares and a reporting footer.
 */
@Composable
fun AverageFlightDelayDetailSheet(
    airportCode: String?,
    delayCount: Int?,
    reason: String?,
    shares: ChicletDelayShares?,
    asOfText: String?,
    modifier: Modifier = Modifier,
    captionKey: String? = null,
    authoredInsightText: String? = null,
    authoredEmptyDataInsightText: String? = null,
    asOfKey: String? = null,
    onClick: () -> Unit = {},
) {
    // Severity is worked out once from the count alone (the first argument is null) and colours
    // only the delayed-departures row. The cancelled row is always drawn as High.
    val severity = ChicletScales.delaySeverity(null, delayCount)
    // A null count is treated as zero, so both null and non-positive counts mean no delay. For
    // example, null gives 0, and 0 > 0 is false.
    val hasDelay = (delayCount ?: 0) > 0
    // The content URL line always binds iataCode, with an empty string when airportCode is null.
    // The narrative key, by contrast, depends on hasDelay and reason through delayNarrativeKey.
    ChicletDetailSheet(
        testTag = "travelChicletDelaySheet",
        titleKey = "TravelHub:delays",
        modifier = modifier,
        heading = "TravelHub:currentlyAt",
        headingArgs = mapOf("iataCode" to (airportCode ?: "")),
        narrative = delayNarrativeKey(hasDelay, reason, authoredInsightText, authoredEmptyDataInsightText),
        narrativeArgs = mapOf("iataCode" to (airportCode ?: ""), "reason" to (reason ?: "")),
        onDismissRequest = onClick,
    ) {
        // With no delay the body is empty and only the narrative (the empty-data insight) remains,
        // so no zero-valued stat card is drawn.
        if (!hasDelay) return@ChicletDetailSheet
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(appColors.pureWhite, RoundedCornerShape(CardRadius))
                .padding(CardPadding),
            verticalArrangement = Arrangement.spacedBy(StatSpacing),
        ) {
            // The delay value is a translation key plus arguments, resolved here to a plain string
            // so it can be set in the large heading style.
            val value = ChicletScales.delayValue(delayCount)
            val valueText = LocalResourceProvider.current.string(value.translationKey, value.args)
            Row(horizontalArrangement = Arrangement.spacedBy(ChicletDefaults.dataSpacing)) {
                // weight(1f, fill = false) lets the value shrink to make room for the caption
                // without stretching across the row. Baseline alignment keeps the heading and the
                // smaller caption on one text line, and a value too wide for one line is clipped.
                Text(
                    text = valueText,
                    modifier = Modifier.weight(1f, fill = false).alignByBaseline().testTagId("travelChicletDelaySheetValue"),
                    color = appColors.panther,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    style = AppTheme.typography.headingH1,
                )
                // A null or blank caption key adds nothing, so the value row holds the value
                // alone.
                captionKey?.takeIf { it.isNotBlank() }?.let {
                    LocalizedText(
                        text = it,
                        modifier = Modifier.alignByBaseline().testTagId("travelChicletDelaySheetCaption"),
                        style = AppTheme.typography.bodyMRegular,
                        color = appColors.koala40,
                    )
                }
            }
            // The share rows appear only as a pair, each preceded by a hairline. When shares is
            // null the card goes straight from the value row to the footer.
            if (shares != null) {
                CardHairline()
                DelayStatRow(percent = shares.delayedPercent, labelKey = "TravelHub:delayedDepartures", icon = R.drawable.ic_flight_departure, severity = severity, testTag = "travelChicletDelaySheetDelayed")
                CardHairline()
                DelayStatRow(percent = shares.cancelledPercent, labelKey = "TravelHub:canceledDepartures", icon = R.drawable.ic_flight_departure_cancelled, severity = ChicletSeverity.High, testTag = "travelChicletDelaySheetCancelled")
            }
            // The reporting footer appears only when asOfText is non-null. A blank asOfKey falls
            // back to the built-in key, with the text bound as its time argument.
            asOfText?.let { reportedText ->
                LocalizedText(
                    text = asOfKey?.takeIf { it.isNotBlank() } ?: "TravelHub:airportDelaysAsOf",
                    args = mapOf("time" to reportedText),
                    style = AppTheme.typography.captionSRegular,
                    color = appColors.koala50,
                )
            }
        }
    }
}

/** Thin horizontal hairline separating the rows of the stat card. */
@Composable
private fun CardHairline(modifier: Modifier = Modifier) {
    // fillMaxWidth comes before size, so the zero width is held within the full-width constraint
    // that fillMaxWidth already fixed, leaving a full-width line one DividerThickness tall at
    // HairlineAlpha opacity.
    Box(modifier = modifier.fillMaxWidth().size(0.dp, DividerThickness).background(appColors.panther.copy(alpha = HairlineAlpha)))
}

/** A "value%  label  icon" row above a severity-coloured progress bar filled to [percent]. */
@Composable
private fun DelayStatRow(percent: Int, labelKey: String, icon: Int, severity: ChicletSeverity, testTag: String) {
    // Lays out a label row over a bar track, with StatBarSpacing between them. The test tag sits
    // on the whole column.
    Column(
        modifier = Modifier.fillMaxWidth().testTagId(testTag),
        verticalArrangement = Arrangement.spacedBy(StatBarSpacing),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(EndIconSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The percentage text and the trailing icon share the severity colour. The label
            // between them takes the remaining width and wraps to at most two lines.
            LocalizedText(
                text = "Common:percent",
                args = mapOf("value" to percent),
                style = AppTheme.typography.headingH3,
                color = severity.contentColor(),
            )
            LocalizedText(
                text = labelKey,
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.captionMRegular,
                color = appColors.koala50,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(StatIconSize), tint = severity.contentColor())
        }
        // The track is the full width at hairline opacity. The filled bar inside it uses the same
        // thickness and half-thickness corner radius, so both have fully rounded ends.
        Box(
            modifier = Modifier.fillMaxWidth().height(StatBarThickness).clip(RoundedCornerShape(StatBarThickness / 2)).background(appColors.panther.copy(alpha = HairlineAlpha)),
        ) {
            // The fill fraction is the percent clamped to 0..PERCENT_MAX and then divided. For
            // example, 42 gives 0.42 of the track, 150 gives 1.0, and -5 gives 0 with no visible
            // fill.
            Box(
                modifier = Modifier
                    .fillMaxWidth(percent.coerceIn(0, PERCENT_MAX) / PERCENT_MAX.toFloat())
                    .height(StatBarThickness)
                    .clip(RoundedCornerShape(StatBarThickness / 2))
                    .background(severity.contentColor()),
            )
        }
    }
}

/** Upper bound of a percentage share. */
private const val PERCENT_MAX = 100

/**
 * Sizes for the time pill, the hairlines, the delay stat card and its progress bars.
 * StatBarThickness also sets the bar corner radius at half its value.
 */
private val PillRadius = 16.dp
private val PillHorizontalPadding = 12.dp
private val PillVerticalPadding = 6.dp
private val DividerThickness = 1.dp
private val CardRadius = 16.dp
private val CardPadding = 16.dp
private val StatSpacing = 12.dp
private val StatIconSize = 24.dp
private val StatBarSpacing = 8.dp
private val StatBarThickness = 4.dp

/** Flight status detail sheet: the status narrative, then the departure and arrival rows split by a plane divider. */
@Composable
fun FlightStatusDetailSheet(
    flight: String?,
    statusKey: String,
    departText: String?,
    departTime: String?,
    arriveText: String?,
    arriveTime: String?,
    modifier: Modifier = Modifier,
    narrativeKey: String? = null,
    onClick: () -> Unit = {},
) {
    // A blank narrativeKey falls back to the built-in flight status narrative. The accessibility
    // arguments carry the flight (empty when null) and the status key resolved to localized text.
    ChicletDetailSheet(
        testTag = "travelChicletFlightStatusSheet",
        titleKey = "TravelHub:flightStatus",
        modifier = modifier,
        narrative = narrativeKey?.takeIf { it.isNotBlank() } ?: "TravelHub:chicletFlightStatusNarrative",
        narrativeArgs = mapOf("flight" to (flight ?: ""), "status" to LocalResourceProvider.current.string(statusKey)),
        onDismissRequest = onClick,
    ) {
        // Departure and arrival use the same row layout, differing only in icon, label key, texts
        // and test tag, with the plane divider between them.
        FlightEndRow(icon = R.drawable.ic_flight_departure, labelKey = "TravelHub:departure", primary = departText, secondary = departTime, testTag = "travelChicletSheetDeparture")
        FlightEndDivider()
        FlightEndRow(icon = R.drawable.ic_flight_arrival, labelKey = "TravelHub:arrival", primary = arriveText, secondary = arriveTime, testTag = "travelChicletSheetArrival")
    }
}

/** Two sunk lines with an airplane icon between them. */
@Composable
private fun FlightEndDivider() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(RowSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both spacers carry weight(1f), so the Row gives them equal widths and the airplane icon
        // stays centred. The zero width in size is replaced by the width the weight assigns.
        Spacer(Modifier.weight(1f).size(0.dp, DividerThickness).background(chicletSunkColor()))
        Icon(painter = painterResource(R.drawable.ic_airplane), contentDescription = null, modifier = Modifier.size(EndIconSize), tint = appColors.koala50)
        Spacer(Modifier.weight(1f).size(0.dp, DividerThickness).background(chicletSunkColor()))
    }
}

/** One endpoint row: icon + label above the [primary] text, with [secondary] in a trailing pill. */
@Composable
private fun FlightEndRow(icon: Int, labelKey: String, primary: String?, secondary: String?, testTag: String) {
    // The left column takes all width the trailing pill leaves over, so long primary text wraps to
    // two lines and then ellipsizes instead of pushing the pill off-screen.
    Row(
        modifier = Modifier.fillMaxWidth().testTagId(testTag),
        horizontalArrangement = Arrangement.spacedBy(RowSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(EndLabelSpacing),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(EndIconSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(EndIconSize), tint = appColors.koala50)
                LocalizedText(
                    text = labelKey,
                    style = AppTheme.typography.captionMRegular,
                    color = appColors.koala50,
                    maxLines = 1,
                )
            }
            // A null primary renders as an empty string, so the row keeps its label line and its
            // structure.
            Text(
                text = primary ?: "",
                color = appColors.panther,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.bodyMBold,
            )
        }
        // The pill is omitted only for null. An empty secondary string still draws an empty padded
        // pill.
        if (secondary != null) {
            Box(
                modifier = Modifier
                    .background(appColors.getColorToken(appColors.koala10, appColors.koala70), RoundedCornerShape(PillRadius))
                    .padding(horizontal = PillHorizontalPadding, vertical = PillVerticalPadding),
            ) {
                Text(
                    text = secondary,
                    color = appColors.panther,
                    maxLines = 1,
                    style = AppTheme.typography.bodySBold,
                )
            }
        }
    }
}

/** Matches a `[[x|y]]` rich-text token, capturing its display part `y`. */
private val RICH_TEXT_TOKEN = Regex("""\[\[[^\[\]|]*\|(.*?)]]""")

/** Resolve an indexCategory → risk description key, defaulting by score severity. */
private fun riskDescriptionKey(indexCategory: String?, riskIndex: Int): String =
    when (indexCategory?.trim()?.lowercase()) {
        "low" -> "TravelHub:lowDescription"
        "moderate" -> "TravelHub:moderateDescription"
        "high" -> "TravelHub:highDescription"
        "minimal" -> "TravelHub:minimalDescription"
        else -> when (ChicletScales.riskSeverity(riskIndex)) {
            // The when over severity has no else branch, so these three cases cover every
            // ChicletSeverity value.
            ChicletSeverity.Low -> "TravelHub:lowDescription"
            ChicletSeverity.Med -> "TravelHub:moderateDescription"
            ChicletSeverity.High -> "TravelHub:highDescription"
        }
    }

/** Replaces every rich-text token in [text] with its display part. */
private fun stripRichTextTokens(text: String): String =
    RICH_TEXT_TOKEN.replace(text) { match -> match.groupValues[1] }

/**
 * Sizes for the turbulence timing card, the pager gaps and the pagination bars.
 */
private val TimesCardRadius = 12.dp
private val TimesCardPadding = 12.dp
private val CarouselPageGap = 8.dp
private val CarouselPageSpacing = 12.dp
private val PaginationItemWidth = 98.dp
private val PaginationItemHeight = 3.dp
private val PaginationItemRadius = 1.dp
private val PaginationGap = 4.dp
private val PaginationVerticalPadding = 4.dp

/**
 * Opacity shared by the delay card hairlines and the empty track of each stat bar.
 */
private const val HairlineAlpha = 0.10f

/**
 * Turbulence detail sheet: the optional [narrativeText] as a rich-text paragraph, then a carousel with a
 * route map page (only when [routePoints] is not empty) and a turbulence timing page.
 */
@Composable
fun TurbulenceDetailSheet(
    episodesKey: String,
    subtitle: String?,
    points: List<ChicletTurbulencePoint>,
    modifier: Modifier = Modifier,
    narrativeText: String? = null,
    routePoints: ImmutableList<TurbulenceRoutePoint> = persistentListOf(),
    legend: Legend? = RadarLegends.turbulence,
    onNarrativeClick: (() -> Unit)? = null,
    selectedIndex: Int? = null,
    onClick: () -> Unit = {},
) {
    // Unlike the other sheets, no narrativeKey or accessibility timing is passed here. The
    // narrative, when present, is drawn inside the body.
    ChicletDetailSheet(
        testTag = "travelChicletTurbulenceSheet",
        titleKey = "TravelHub:turbulence",
        modifier = modifier,
        onDismissRequest = onClick,
    ) {
        // A null narrativeText leaves out the paragraph entirely. The click handler is forwarded
        // only to the narrative.
        narrativeText?.let { TurbulenceNarrative(text = it, onNarrativeClick = onNarrativeClick) }
        TurbulenceCarousel(
            routePoints = routePoints,
            episodesKey = episodesKey,
            subtitle = subtitle,
            points = points,
            legend = legend,
            selectedIndex = selectedIndex,
        )
    }
}

/** Turbulence narrative: a rich-text paragraph in the body style. */
@Composable
private fun TurbulenceNarrative(text: String, onNarrativeClick: (() -> Unit)?, modifier: Modifier = Modifier) {
    // The panther colour is folded into the text style itself, because the rich-text view takes
    // its colour from the style.
    val style = AppTheme.typography.bodyMRegular.copy(color = appColors.panther)
    LocalizedRichTextView(
        text,
        modifier = modifier.testTagId("travelChicletTurbulenceNarrative"),
        overflow = TextOverflow.Clip,
        style = style,
        onClick = onNarrativeClick,
    )
}

/** The turbulence carousel — a horizontal pager of the map and timing pages, with a pagination strip
 *  beneath when there is more than one page. */
@Composable
private fun TurbulenceCarousel(
    routePoints: ImmutableList<TurbulenceRoutePoint>,
    episodesKey: String,
    subtitle: String?,
    points: List<ChicletTurbulencePoint>,
    modifier: Modifier = Modifier,
    legend: Legend? = null,
    selectedIndex: Int? = null,
) {
    // Pages share one height: the measured timing page height, never less than the default map height.
    var mapHeightPx by remember { mutableIntStateOf(0) }
    // mapHeightPx starts at 0, so the first composition uses TurbulenceMapDefaultHeight. Once the
    // timing page reports its size, the state change recomposes and both pages take the larger
    // height. The timing page has pageHeight as its minimum, so its measured height never falls
    // below pageHeight and the value cannot shrink while composed.
    val density = LocalDensity.current
    val pageHeight = maxOf(TurbulenceMapDefaultHeight, with(density) { mapHeightPx.toDp() })
    // Pages are rebuilt on every composition as lambdas. When routePoints is empty, the list holds
    // only the timing page.
    val pages = buildList<@Composable () -> Unit> {
        if (routePoints.isNotEmpty()) {
            add {
                TurbulenceRouteMap(
                    route = routePoints,
                    height = pageHeight,
                    legend = legend,
                )
            }
        }
        // The timing page's own measured height feeds mapHeightPx, so a timing card taller than
        // the default also stretches the map page to match.
        add {
            TurbulenceTimingPage(
                episodesKey = episodesKey,
                subtitle = subtitle,
                points = points,
                modifier = Modifier
                    .heightIn(min = pageHeight)
                    .onSizeChanged { mapHeightPx = it.height },
            )
        }
    }
    // The page-count lambda reads pages.size, so the pager follows the one-page or two-page list
    // as routePoints changes.
    val pager = rememberPagerState { pages.size }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(CarouselPageSpacing),
    ) {
        // Top alignment keeps a shorter page pinned to the top instead of centred within the
        // pager's height, and page gaps come only from pageSpacing.
        HorizontalPager(
            state = pager,
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("travelChicletTurbulenceCarousel"),
            contentPadding = PaddingValues(),
            pageSpacing = CarouselPageGap,
            verticalAlignment = Alignment.Top,
        ) { page ->
            pages[page]()
        }
        // With a single timing page there is nothing to swipe between, so the pagination strip is
        // left out.
        if (pages.size > 1) {
            CarouselPagination(
                count = pages.size,
                currentPage = pager.currentPage,
                modifier = Modifier.testTagId("travelChicletTurbulencePagination"),
            )
        }
    }
}

/** Hairline pagination beneath the carousel — one rounded bar per page, the current one highlighted. */
@Composable
private fun CarouselPagination(count: Int, currentPage: Int, modifier: Modifier = Modifier) {
    // The bars are fixed-width and centred as a group with PaginationGap between them. With two
    // pages the strip is two bars wide plus one gap.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = PaginationVerticalPadding),
        horizontalArrangement = Arrangement.spacedBy(PaginationGap, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The bar whose index equals the pager's current page is drawn in panther, and the others
        // in panther10.
        repeat(count) { index ->
            Box(
                modifier = Modifier
                    .width(PaginationItemWidth)
                    .height(PaginationItemHeight)
                    .clip(RoundedCornerShape(PaginationItemRadius))
                    .background(
                        if (index == currentPage) appColors.panther else appColors.panther10,
                    ),
            )
        }
    }
}

/** The timing page: a rounded card holding the episode sentence (when [subtitle] is set) above the
 *  [ChicletTurbulenceChart]. */
@Composable
private fun TurbulenceTimingPage(
    episodesKey: String,
    subtitle: String?,
    points: List<ChicletTurbulencePoint>,
    modifier: Modifier = Modifier,
) {
    // The card background and padding wrap both the sentence and the chart. The incoming modifier
    // comes first, so the minimum height from the carousel includes the padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                appColors.getColorToken(appColors.koala10, appColors.koala70),
                RoundedCornerShape(TimesCardRadius),
            )
            .padding(TimesCardPadding)
            .testTagId("travelChicletTurbulenceTimes"),
        verticalArrangement = Arrangement.spacedBy(CarouselPageSpacing),
    ) {
        // A null subtitle leaves the card holding only the chart.
        if (subtitle != null) {
            TurbulenceEpisodeSentence(episodesKey = episodesKey, subtitle = subtitle)
        }
        ChicletTurbulenceChart(
            points = points,
            modifier = Modifier
                .testTagId("travelChicletTurbulenceChart"),
        )
    }
}

/** The [episodesKey] sentence with [subtitle] bound as its `timesText` argument, rich-text tokens
 *  stripped, and every occurrence of [subtitle] set in bold. */
@Composable
private fun TurbulenceEpisodeSentence(episodesKey: String, subtitle: String, modifier: Modifier = Modifier) {
    // The subtitle is bound into the localized sentence first and tokens are stripped afterwards,
    // so the bold search runs on the same plain text that is displayed.
    val timesText = stripRichTextTokens(LocalResourceProvider.current.string(episodesKey, mapOf("timesText" to subtitle)))
    // Remembered against subtitle and the resolved sentence, so the span search is redone only
    // when either changes.
    val text = remember(subtitle, timesText) {
        buildAnnotatedString {
            append(timesText)
            // This guard is required because indexOf with an empty string returns the same index
            // each time and the loop would never advance.
            if (subtitle.isNotEmpty()) {
                // Occurrences are found left to right without overlap, each search starting just
                // past the previous match. For example, subtitle "2-4pm" in "Bumps 2-4pm, again
                // 2-4pm" bolds both.
                var idx = timesText.indexOf(subtitle)
                while (idx >= 0) {
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), idx, idx + subtitle.length)
                    idx = timesText.indexOf(subtitle, idx + subtitle.length)
                }
            }
        }
    }
    Text(
        text = text,
        modifier = modifier,
        color = appColors.panther,
        style = AppTheme.typography.bodyMRegular,
    )
}

/**
 * Resolved narrative key for a delays detail sheet:
 * - no delay → the authored [emptyInsightKey], else the standard no-data sentence;
 * - a delay with a reason → the authored [insightKey], else the standard insight sentence;
 * - a delay without a reason → the built-in no-reason sentence.
 */
internal fun delayNarrativeKey(
    hasDelay: Boolean,
    reason: String?,
    insightKey: String?,
    emptyInsightKey: String?,
): String = when {
    // hasDelay is checked first, so with no delay the reason is ignored and only the empty-data
    // key applies. The order of the when branches decides the result.
    !hasDelay -> emptyInsightKey.authoredOr("TravelHub:delaysModuleEmptyDataInsightText")
    // A non-blank reason selects the insight key. A null or blank reason with a delay falls to the
    // fixed no-reason sentence, which has no authored override.
    !reason.isNullOrBlank() -> insightKey.authoredOr("TravelHub:delaysModuleInsightText")
    else -> "TravelHub:airportDelaysNoReasonNarrative"
}

/**
 * A null or blank receiver yields builtIn. For example, "  " gives builtIn, while "Custom:key" is
 * returned as is.
 */
private fun String?.authoredOr(builtIn: String): String = this?.takeIf { it.isNotBlank() } ?: builtIn
