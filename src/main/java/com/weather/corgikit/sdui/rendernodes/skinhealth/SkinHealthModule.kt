/*
 * Renders the skin-health module: it resolves a view model, subscribes it while on screen, and
 * picks one of three layouts from its state. When the row builder returns no rows, the older card
 * is drawn from the view model's UI data. Otherwise the dark card is drawn, either alone or as
 * page 0 of a two-page pager whose second page is the forecast card. The pager mounts an invisible
 * copy of the dark card to fix its height. Analytics use each page index: a " today" or "
 * forecast" suffix, logged at most once per page while the module is visible.
 */
package com.weather.corgikit.sdui.rendernodes.skinhealth

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.b2c.mobile.flagshipdata.data.client.SkinHealth
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logModuleViewedEvent
import com.weather.corgikit.analytics.util.onPartiallyDisplayed
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.uicontrols.elements.PaginationBars
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalIsCurrentPagerPage
import com.weather.corgikit.sdui.rendernodes.skinhealth.ui.SkinHealthForecastCard
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.utils.formatMphOrKph
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.LocalPostIndexId
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

import kotlin.math.roundToInt

/**
 * Module identifier sent with every module-viewed event from this file.
 */
private const val MODULE_ID = "amazon_skin_health"

private const val TAG = "SkinHealthModule"

/**
 * Passed as the percentage argument to onPartiallyDisplayed for both the single card and the
 * pager.
 */
private const val IMPRESSION_PERCENT = 75

@Composable
fun SkinHealthModule(
    _id: String,
    modifier: Modifier,
    logger: Logger = get(),
    resourceProvider: ResourceProvider = get(),
    analyticsLogger: AnalyticsLogger = get(),
    todayTemperature: String,
    keyFactorTitleText: String,
    currentlyValueTitleText: String,
    backgroundColor: String,
    linesColor: String?,
    todayTemperatureBackgroundColor: String?,
    todayTemperatureTextColor: String?,
    textColor: String?,
    title: String?,
) {
    val moduleTags = LoggingMetaTags.module
    // The first pass checks whether any adapter's filter accepts this tag, so the message string
    // is built only when something will log it. The loop then sends it only to adapters whose own
    // filter accepts.
    if (logger.adapters.any { it.filter.d(TAG, moduleTags) }) {
        val message = "composition of SkinHealthModule with id=${_id}"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, moduleTags)) {
                adapter.d(TAG, moduleTags.distinct(), message)
            }
        }
    }

    // Wraps the module id; it is both the view model's constructor parameter and the subscription
    // key.
    val data = GenericIdData(_id)
    val sduiLogger: Logger = get()
    val staticAssetsRepository: StaticAssetsRepository = get()
    // The view model key joins the id, the class simple name and LocalPostIndexId, so each id and
    // post index gets its own instance instead of sharing one.
    val viewModel = koinViewModel<SkinHealthViewModel>(
        key = "${data.id}-${SkinHealthViewModel::class.simpleName}-${LocalPostIndexId.current}-null",
        parameters = { parametersOf(data) },
    )
    val staticAssets by staticAssetsRepository.all.collectAsState()
    // Keyed on the id data, the static assets and the post index. When any of them changes,
    // onDispose unsubscribes the old subscription before subscribe runs again, so at most one
    // subscription per data is active.
    DisposableEffect(data, staticAssets, LocalPostIndexId.current) {
        viewModel.subscribe(data, sduiLogger)
        onDispose {
            viewModel.unsubscribe(data)
        }
    }

    // The flag and insights state; it decides which card is drawn and feeds the forecast pager.
    val amazonState by viewModel.amazonState.collectAsState()

    // A null or empty title draws neither the heading nor its 16dp spacer.
    if (!title.isNullOrEmpty()) {
        LocalizedText(
            title,
            Modifier.padding(horizontal = 16.dp).testTagId("skinHealthTitle"),
            style = AppTheme.typography.bodyLBold,
            color = appColors.panther,
        )
        Spacer(Modifier.height(16.dp))
    }

    val insights = amazonState.insights
    val currentConditions = insights?.currentConditions
    // Remembered per unit system, so every row and forecast value uses the user's current units.
    val valueFormatter = rememberSkinHealthValueFormatter(resourceProvider)
    // A null result is the signal to fall back to the older card; a non-null list supplies the
    // dark card's rows.
    val rows = SkinHealthDarkCardRowBuilder.amazonRowsOrNull(
        amazonState.flagEnabled,
        currentConditions,
        valueFormatter,
    )
    val horizontalPadding = LocalHorizontalPadding.current
    // Used by the single-card and older-card paths. The pager gets the raw modifier because it
    // adds the horizontal padding itself.
    val modifiers = modifier.padding(horizontal = horizontalPadding)

    // The older card reads the view model's uiState directly. The air-quality row appears only
    // when the flag is strictly true, so a null flag counts as off. The early return skips the
    // pager logic below.
    if (rows == null) {
        LegacySkinHealthCard(
            modifier = modifiers,
            ui = viewModel.uiState,
            resourceProvider = resourceProvider,
            todayTemperature = todayTemperature,
            keyFactorTitleText = keyFactorTitleText,
            currentlyValueTitleText = currentlyValueTitleText,
            backgroundColor = backgroundColor,
            bodyColor = linesColor,
            stepColor = todayTemperatureBackgroundColor,
            stepTextColor = todayTemperatureTextColor,
            titleColor = textColor,
            showAirQuality = amazonState.flagEnabled == true,
        )
        return
    }

    // Held as a lambda that takes a modifier, so the same dark card can serve as the single card,
    // as the pager's invisible height sizer and as pager page 0.
    val cardContent: @Composable (Modifier) -> Unit = { cardModifier ->
        AmazonSkinHealthDarkCard(
            modifier = cardModifier,
            rows = rows,
            currentConditions = currentConditions,
            resourceProvider = resourceProvider,
            todayTemperature = todayTemperature,
            keyFactorTitleText = keyFactorTitleText,
            currentlyValueTitleText = currentlyValueTitleText,
            backgroundColor = backgroundColor,
            bodyColor = linesColor,
            stepColor = todayTemperatureBackgroundColor,
            stepTextColor = todayTemperatureTextColor,
            titleColor = textColor,
        )
    }

    // A null insights object counts as no forecast, which takes the single-card path.
    val forecastPeriods = amazonState.insights?.forecastPeriods ?: emptyList()
    if (forecastPeriods.isEmpty()) {
        // A remembered flag, so the view event fires only the first time the card passes the
        // display threshold, not on each later reappearance.
        var showLocationCard by remember { mutableStateOf(false) }
        cardContent(
            modifiers.onPartiallyDisplayed("skinHealthToday", IMPRESSION_PERCENT, {
                if (!showLocationCard) {
                    showLocationCard = true
                    // Page 0 gives the " today" suffix.
                    analyticsLogger.logSkinHealthModuleViewed(0)
                }
            }),
        )
    } else {
        // Each forecast period becomes one tab title and one list of rows; the two lists stay
        // index-aligned for the forecast card.
        val tabTitles = SkinHealthForecastRowBuilder.tabTitles(forecastPeriods)
        val forecastRows = forecastPeriods.map { SkinHealthForecastRowBuilder.rows(it, valueFormatter) }
        SkinHealthCardPager(
            modifier = modifier,
            analyticsLogger = analyticsLogger,
            content = cardContent,
            title = todayTemperature,
            forecastLabel = "WellBeing:daytimeForecast",
            tabTitles = tabTitles,
            forecastRows = forecastRows,
        )
    }
}

/**
 * Two-page pager: page 0 shows the supplied today content and page 1 shows the forecast card. It
 * logs one view event per page while the module is visible, announces page changes for
 * accessibility, and resets to page 0 when the location changes or the enclosing sub tab is
 * entered again.
 */
@Composable
private fun SkinHealthCardPager(
    modifier: Modifier,
    analyticsLogger: AnalyticsLogger,
    content: @Composable (Modifier) -> Unit,
    title: String,
    forecastLabel: String,
    tabTitles: List<String>,
    forecastRows: List<List<SkinHealthForecastRow>>,
) {
    val placeId by rememberAppStateValue { viewedLocation?.placeId }
    val isCurrentSubTabPage = LocalIsCurrentPagerPage.current

    // Incremented on each entry into the sub tab. It keys the pager below, so re-entering gives a
    // fresh pager state on page 0.
    var subTabReentryKey by remember { mutableIntStateOf(0) }

    // Runs when the flag changes; only a switch to true bumps the key, so leaving the tab changes
    // nothing.
    LaunchedEffect(isCurrentSubTabPage) {
        if (isCurrentSubTabPage) {
            subTabReentryKey++
        }
    }

    // The pager is recreated when the viewed location changes or the sub tab is re-entered.
    val pagerState = key(placeId, subTabReentryKey) {
        // Created inside key(), so a new location or re-entry discards the old state. The page
        // count is fixed at 2, matching itemCount in PaginationBars.
        val state = remember { PagerState(currentPage = 0, pageCount = { 2 }) }
        val view = LocalView.current
        // Both announcement strings are resolved here, so the effect below restarts if the
        // localized text changes.
        val todayTitle = LocalResourceProvider.current.string(title, null)
        val forecastTitle = LocalResourceProvider.current.string(forecastLabel, null)

        LaunchedEffect(view, todayTitle, forecastTitle) {
            // drop(1) skips the first settled page, which is 0 for a new state, so only real page
            // changes are announced. Settling on 0 reads the today title; any other page reads the
            // forecast label.
            snapshotFlow { state.settledPage }
                .drop(1)
                .collect { page ->
                    view.announceForAccessibility(if (page == 0) todayTitle else forecastTitle)
                }
        }
        state
    }

    val coroutineScope = rememberCoroutineScope()
    // True only while the pager passes the display threshold; set and cleared by the
    // onPartiallyDisplayed callbacks below.
    var moduleVisible by remember { mutableStateOf(false) }
    // Page indices already logged. It is remembered outside the key block, so recreating the pager
    // does not log the same page again. It is not state, so changing it triggers no recomposition.
    val viewedCards = remember { mutableSetOf<Int>() }

    // Restarts when the settled page or visibility changes. For example, if page 1 settles while
    // the module is hidden, nothing is logged; when the module becomes visible, the effect reruns
    // and logs " forecast" once, since add returns false on every later attempt.
    LaunchedEffect(pagerState.settledPage, moduleVisible) {
        if (!moduleVisible) return@LaunchedEffect
        val settledPage = pagerState.settledPage
        if (viewedCards.add(settledPage)) {
            analyticsLogger.logSkinHealthModuleViewed(settledPage)
        }
    }

    var forecastResetKey by remember { mutableIntStateOf(0) }
    // Each return to page 0 bumps the key passed to the forecast card, so the card gets a new
    // value every time the user comes back from it.
    LaunchedEffect(pagerState.settledPage) {
        if (pagerState.settledPage == 0) {
            forecastResetKey++
        }
    }

    val horizontalPadding = LocalHorizontalPadding.current
    val forecastCard: @Composable (Modifier) -> Unit = { cardModifier ->
        SkinHealthForecastCard(
            forecastLabel,
            tabTitles,
            forecastRows,
            cardModifier,
            forecastResetKey,
        )
    }

    Column(
        modifier = modifier
            .onPartiallyDisplayed("skinHealthPager", IMPRESSION_PERCENT, { moduleVisible = true }) {
                moduleVisible = false
            }
            .testTagId("skinHealthPagerModule"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box takes its height from the invisible card, and the pager fills exactly that size
        // through matchParentSize, so both pages share the today card's height.
        Box(Modifier.fillMaxWidth()) {
            // Invisible copy of the today card that gives the pager its height.
            content(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .alpha(0f)
                    .clearAndSetSemantics { },
            )
            // Semantics describe the pager as one row of two columns. Each page reports itself as
            // column `page` in row 0, so accessibility services can announce position within the
            // set.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .matchParentSize()
                    .testTagId("skinHealthPager")
                    .semantics { collectionInfo = CollectionInfo(1, 2) },
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                pageSpacing = 8.dp,
            ) { page ->
                val pageModifier = Modifier
                    .fillMaxSize()
                    .semantics { collectionItemInfo = CollectionItemInfo(0, 1, page, 1) }
                // Only two pages exist, so every index other than 0 shows the forecast card.
                if (page == 0) {
                    content(pageModifier)
                } else {
                    forecastCard(pageModifier)
                }
            }
        }
        Spacer(Modifier.height(12.dp))

        val paginationColor = appColors.panther
        val paginationBarColor = appColors.panther10
        // Tapping a bar scrolls straight to that page with no animation. Launched in the
        // remembered scope because scrollToPage suspends.
        PaginationBars(
            pagerState = pagerState,
            pageCount = 2,
            selectedColor = paginationColor,
            unselectedColor = paginationBarColor,
            dotWidth = 24.dp,
            tagPrefix = "skinHealthPager",
            onPageIndicatorClicked = {
                coroutineScope.launch { pagerState.scrollToPage(it) }
            },
        )
    }
}

/**
 * Logs the module-viewed event under the module id, with the page-dependent suffix as the meta
 * tag.
 */
fun AnalyticsLogger.logSkinHealthModuleViewed(page: Int) {
    logModuleViewedEvent(
        MODULE_ID,
        suffix = skinHealthAnalyticsSuffix(page),
    )
}

/**
 * Page 0 maps to " today" and every other index, negative ones included, maps to " forecast". The
 * leading space is part of the returned value.
 */
fun skinHealthAnalyticsSuffix(page: Int): String {
    if (page == 0) {
        return " today"
    }
    return " forecast"
}

/**
 * Draws the temperature text centred in a 130dp filled circle.
 */
@Composable
fun TemperatureCircle(
    text: String,
    stepColor: String?,
    stepTextColor: String?
) {
    // Colour strings go through AndroidColor.parseColor, which throws IllegalArgumentException on
    // strings it cannot parse. A null argument falls back to the theme colour.
    val temperatureStepColor = stepColor?.let { Color(AndroidColor.parseColor(it)) } ?: appColors.panther10
    val labelColor = stepTextColor?.let { Color(AndroidColor.parseColor(it)) } ?: appColors.frog70
    Box(
        modifier = Modifier
            .background(
                temperatureStepColor,
                shape = CircleShape
            )
            .size(130.dp),
        contentAlignment = Alignment.Center,
    ) {
        LocalizedText(
            text,
            Modifier.testTagId("tempCircleText"),
            style = AppTheme.typography.displayLarge,
            color = labelColor,
        )
    }
}

/**
 * Row with the key-factor heading on the left and the current-value heading on the right. Both
 * keys are localized first and uppercased only when isDropdown is true.
 */
@Composable
fun ListHeaderTitle(
    keyFactorTitleText: String,
    currentlyValueTitleText: String,
    colors: String? = null,
    isDropdown: Boolean = true,
    style: TextStyle = AppTheme.typography.captionMBold,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        var keyFactorText = LocalResourceProvider.current.string(keyFactorTitleText, null)
        if (isDropdown) {
            keyFactorText = keyFactorText.uppercase()
        }
        // Despite its name, this colour is applied to both heading texts. It comes from colors
        // when given, otherwise panther.
        val dropdownIconColor = colors?.let { Color(AndroidColor.parseColor(it)) } ?: appColors.panther
        LocalizedText(
            keyFactorText,
            Modifier.testTagId("keyFactorLabel"),
            style = style,
            color = dropdownIconColor
        )
        // Holds the localized current-value heading text, not a colour.
        var dropCardColor = LocalResourceProvider.current.string(currentlyValueTitleText, null)
        if (isDropdown) {
            dropCardColor = dropCardColor.uppercase()
        }
        LocalizedText(
            dropCardColor,
            Modifier.testTagId("currentlyLabel"),
            style = style,
            color = dropdownIconColor
        )
    }
}

/**
 * Centred subtitle block: the given text, then a line built from the localized day label, the
 * maximum, a bullet, the localized night label and the minimum.
 */
@Composable
fun HeaderSubtitle(
    todayTemperature: String,
    temperatureMax: String,
    temperatureMin: String,
    colors: String?
) {
    Column(
        modifier = Modifier.padding(top = 18.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LocalizedText(
            todayTemperature,
            modifier = Modifier.fillMaxWidth().testTagId("headerSubtitle"),
            style = AppTheme.typography.bodyMRegular,
            color = colors?.let { Color(AndroidColor.parseColor(it)) } ?: appColors.panther,
            textAlign = TextAlign.Center
        )
        val highLowText = "${LocalResourceProvider.current.string("Weather:day", null)} $temperatureMax • " +
                "${LocalResourceProvider.current.string("Weather:night", null)} $temperatureMin"
        LocalizedText(
            highLowText,
            modifier = Modifier.fillMaxWidth().testTagId("highLowTemps"),
            style = AppTheme.typography.bodyMRegular,
            color = colors?.let { Color(AndroidColor.parseColor(it)) } ?: appColors.panther,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Dark card for the flagged path: temperature circle, subtitle with high and low, headings, then
 * one row per built row with a divider above each.
 */
@Composable
private fun AmazonSkinHealthDarkCard(
    modifier: Modifier,
    rows: List<SkinHealthDarkRow>,
    currentConditions: SkinHealth.CurrentConditions?,
    resourceProvider: ResourceProvider,
    todayTemperature: String,
    keyFactorTitleText: String,
    currentlyValueTitleText: String,
    backgroundColor: String,
    bodyColor: String?,
    stepColor: String?,
    stepTextColor: String?,
    titleColor: String?
) {
    // Each reading is rounded to the nearest whole degree before formatting, so a temperature of
    // 71.6 is shown through degree(72). A missing value shows "--".
    val temperatureValue = currentConditions?.temperature?.let {
        resourceProvider.degree(it.toDouble().roundToInt())
    } ?: "--"
    val high = currentConditions?.tempHigh?.let {
        resourceProvider.degree(it.toDouble().roundToInt())
    } ?: "--"
    val low = currentConditions?.tempLow?.let {
        resourceProvider.degree(it.toDouble().roundToInt())
    } ?: "--"
    // backgroundColor is non-null and parsed with no fallback, so it must be a valid colour
    // string.
    val cardContainerColor = Color(AndroidColor.parseColor(backgroundColor))
    Column(
        modifier = modifier
            .background(cardContainerColor, RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 80.dp
            )
            .testTagId("skinHealthAmazonModule"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // AmazonHeaderSubtitle uses titleSmall for the first line, unlike HeaderSubtitle, which
        // uses bodyMRegular.
        TemperatureCircle(temperatureValue, stepColor, stepTextColor)
        AmazonHeaderSubtitle(todayTemperature, high, low, titleColor)
        ListHeaderTitle(
            keyFactorTitleText = keyFactorTitleText,
            currentlyValueTitleText = currentlyValueTitleText,
            colors = titleColor,
            isDropdown = false,
            style = AppTheme.typography.captionMRegular
        )
        // The factor name becomes the row test tag ("cardRow_" plus the name) and also picks the
        // icon. additionalText is empty, so no parenthetical is added.
        rows.forEach { row ->
            SkinHealthCardRow(
                testTag = row.factor.name,
                icon = iconFor(row.factor),
                value = row.valueText,
                additionalText = "",
                title = row.labelKey,
                colors = bodyColor,
                labelColor = titleColor
            )
        }
    }
}

/**
 * One key-factor row: a divider, then an optional icon and a localized title on the left and the
 * value on the right. The row's semantics merge its children, so it is read as one item.
 */
@Composable
fun SkinHealthCardRow(
    testTag: String,
    icon: Int?,
    value: String,
    additionalText: String,
    title: String,
    colors: String?,
    labelColor: String? = null
) {
    // The divider uses the body colour at half alpha, or panther at full alpha when no body colour
    // is given.
    val dividerColor = colors?.let { Color(AndroidColor.parseColor(it)).copy(alpha = 0.5f) }
    HorizontalDivider(color = dividerColor ?: appColors.panther)
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 11.dp, bottom = 11.dp)
            .testTagId("cardRow_$testTag").semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The title side takes the remaining width with a minimum of 80dp, and the title itself
        // also has weight, so a long title wraps rather than pushing the value off the row.
        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.weight(1f).widthIn(min = 80.dp),
            verticalAlignment = Alignment.Top
        ) {
            // A null icon leaves just the title with its 8dp start padding.
            if (icon != null) {
                val imageContainerColor = labelColor?.let { Color(AndroidColor.parseColor(it)) } ?: appColors.panther
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp).align(Alignment.CenterVertically).testTagId("image"),
                    colorFilter = ColorFilter.tint(imageContainerColor)
                )
            }
            LocalizedText(
                title,
                Modifier.weight(1f).padding(start = 8.dp)
                    .align(Alignment.CenterVertically)
                    .testTagId("title"),
                style = AppTheme.typography.bodyLRegular,
                color = labelColor?.let { Color(AndroidColor.parseColor(it)) } ?: appColors.panther,
                textAlign = TextAlign.Start
            )
        }
        var text = value
        // A non-empty additionalText is treated as a resource key and appended in parentheses,
        // giving "5 (" plus the localized text plus ")" for a value of "5".
        if (additionalText.isNotEmpty()) {
            text += " (${LocalResourceProvider.current.string(additionalText, null)})"
        }
        LocalizedText(
            text,
            Modifier.padding(start = 8.dp)
                .testTagId("additionalText"),
            style = AppTheme.typography.bodyLRegular,
            color = labelColor?.let { Color(AndroidColor.parseColor(it)) } ?: appColors.panther,
            textAlign = TextAlign.End
        )
    }
}

/**
 * The when is exhaustive over the factor enum, so a new factor fails to compile until it gets an
 * icon here.
 */
private fun iconFor(factor: SkinHealthFactor): Int? = when (factor) {
    SkinHealthFactor.Uv -> R.drawable.ic_uv_index_wellbeing
    SkinHealthFactor.DewPoint -> R.drawable.ic_dew_point_wellbeing
    SkinHealthFactor.WindSpeed -> R.drawable.ic_wind_speed_wellbeing
    SkinHealthFactor.Aqi -> R.drawable.ic_air_quality_wellbeing
}

/**
 * Card built from the view model's observation and daily-forecast data: temperature circle,
 * subtitle, uppercase headings and fixed rows for UV, dew point and wind. An air-quality row is
 * added only when showAirQuality is true.
 */
@Composable
private fun LegacySkinHealthCard(
    modifier: Modifier,
    ui: SkinHealthViewModel.UI,
    resourceProvider: ResourceProvider,
    todayTemperature: String,
    keyFactorTitleText: String,
    currentlyValueTitleText: String,
    backgroundColor: String,
    bodyColor: String?,
    stepColor: String?,
    stepTextColor: String?,
    titleColor: String?,
    showAirQuality: Boolean = false
) {
    // Either response may be null; each reading below then falls back to "--".
    val observations = ui.currentObservationsViewData?.response
    val daily = ui.fifteenDayDailyForecast?.response
    val cardContainerColor = Color(AndroidColor.parseColor(backgroundColor))
    Column(
        modifier = modifier
            .background(
                cardContainerColor,
                RoundedCornerShape(16.dp)
            )
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 80.dp)
            .testTagId("skinHealthModule"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val windSpeed = formatMphOrKph(observations?.windSpeed ?: "--")
        // The temperature and dew point go through toInt() instead of rounding, unlike the dark
        // card.
        val temp = observations?.temperature?.let {
            resourceProvider.degree(
                it.toInt()
            )
        } ?: "--"
        // Only the first entry of each daily list is used for the high and low.
        val high = daily?.temperatureMax?.get(0)?.let {
            resourceProvider.degree(
                it
            )
        } ?: "--"
        val low = daily?.temperatureMin?.get(0)?.let {
            resourceProvider.degree(
                it
            )
        } ?: "--"
        val dew = observations?.temperatureDewPoint?.let {
            resourceProvider.degree(
                it.toInt()
            )
        } ?: "--"
        TemperatureCircle(
            text = temp,
            stepColor = stepColor,
            stepTextColor = stepTextColor
        )
        HeaderSubtitle(todayTemperature, high, low, titleColor)

        ListHeaderTitle(
            keyFactorTitleText = keyFactorTitleText,
            currentlyValueTitleText = currentlyValueTitleText,
            colors = titleColor
        )
        SkinHealthCardRow(
            testTag = "uvIndex",
            icon = R.drawable.ic_uv_index_wellbeing,
            value = observations?.uvIndex?.toString() ?: "--",
            additionalText = "",
            title = "Weather:uvIndex",
            colors = bodyColor,
            labelColor = titleColor
        )
        SkinHealthCardRow(
            testTag = "dewPoint",
            icon = R.drawable.ic_dew_point_wellbeing,
            value = dew,
            additionalText = "",
            title = "Weather:dewPoint",
            colors = bodyColor,
            labelColor = titleColor
        )
        SkinHealthCardRow(
            testTag = "windSpeed",
            icon = R.drawable.ic_wind_speed_wellbeing,
            value = windSpeed,
            additionalText = "",
            title = "Weather:windSpeed",
            colors = bodyColor,
            labelColor = titleColor
        )
        // The air-quality row always shows "--" here; only its presence depends on the flag.
        if (showAirQuality) {
            SkinHealthCardRow(
                testTag = "airQuality",
                icon = R.drawable.ic_air_quality_wellbeing,
                value = "--",
                additionalText = "",
                title = "Weather:airQuality",
                colors = bodyColor,
                labelColor = titleColor
            )
        }
    }
}

/**
 * Same layout as HeaderSubtitle, except the first line uses the titleSmall style.
 */
@Composable
private fun AmazonHeaderSubtitle(
    text: String,
    high: String,
    low: String, colors: String?
) {
    Column(
        modifier = Modifier.padding(top = 18.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LocalizedText(
            text,
            modifier = Modifier.fillMaxWidth().testTagId("headerSubtitle"),
            style = AppTheme.typography.titleSmall,
            color = colors?.let { Color(AndroidColor.parseColor(it)) } ?: appColors.panther,
            textAlign = TextAlign.Center
        )
        val highLowText = "${LocalResourceProvider.current.string("Weather:day", null)} $high • " +
                "${LocalResourceProvider.current.string("Weather:night", null)} $low"
        LocalizedText(
            highLowText,
            modifier = Modifier.fillMaxWidth().testTagId("highLowTemps"),
            style = AppTheme.typography.bodyMRegular,
            color = colors?.let { Color(AndroidColor.parseColor(it)) } ?: appColors.panther,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Builds the formatter that the row builders use to turn a factor and its raw reading into display
 * text. It is remembered so it changes only when the resource provider or the wind unit key
 * changes.
 */
@Composable
private fun rememberSkinHealthValueFormatter(resourceProvider: ResourceProvider): SkinHealthValueFormatter {
    // The stored units preference is matched case-insensitively against each unit system's key. A
    // null or unmatched preference falls back to the default reached through the first enum entry.
    val currentUnitSystem by rememberAppStateValue {
        val preference = upsxUnitsPreference?.lowercase()
        AppState.UnitSystem.values().firstOrNull { it.key.lowercase() == preference }
            ?: AppState.UnitSystem.values().first().default
    }
    // Only Metric picks the kph key; every other unit system uses mph.
    val windSpeedUnitKey =
        if (currentUnitSystem == AppState.UnitSystem.Metric) "Common:kphAbrv" else "Common:mphAbrv"
    return remember(resourceProvider, windSpeedUnitKey) {
        SkinHealthValueFormatter { factor, value ->
            when (factor) {
                // UV and AQI are rounded to whole numbers as plain text, so 3.5 becomes "4"
                // because roundToInt rounds a half up.
                SkinHealthFactor.Uv -> value.roundToInt().toString()
                SkinHealthFactor.DewPoint -> resourceProvider.degree(value.roundToInt())
                // The rounded speed is passed as the "value" argument of the unit string, so 12.6
                // fills the chosen abbreviation with 13.
                SkinHealthFactor.WindSpeed -> resourceProvider.string(
                    windSpeedUnitKey,
                    mapOf("value" to value.roundToInt())
                )
                SkinHealthFactor.Aqi -> value.roundToInt().toString()
            }
        }
    }
}
