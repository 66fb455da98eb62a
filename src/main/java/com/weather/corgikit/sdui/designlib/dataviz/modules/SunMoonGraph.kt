/*
 * Renders a two-page sun/moon module made of a section header, a horizontal pager and pagination
 * bars. One pager state drives all three, along with the swipe analytics, so they always agree on
 * the current page. Page 0 is the sun and page 1 is the moon, and this mapping is repeated
 * wherever a page index becomes a type or a label. Taps on the header or on an inset go through
 * onNavigateToSunMoon, which logs a click and may open a details page. For header taps only,
 * configured actions replace that navigation.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.SwipeAnalyticsEventListener
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.diagnostics.ui.featureoverride.FeatureOverrideHelpers
import com.weather.corgikit.graphs.data.ChartData
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.dataviz.elements.SunMoonGraphInset
import com.weather.corgikit.sdui.designlib.dataviz.elements.SunMoonGraphType
import com.weather.corgikit.sdui.designlib.header.elements.ModuleSectionHeader
import com.weather.corgikit.sdui.designlib.uicontrols.elements.PaginationBars
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.corgikit.view.LocalNavigation
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentMapOf

import org.koin.compose.koinInject

/**
 * Sun/Moon graph module with pages (Sun & Moon) and pagination bars.
 *
 * Displays [ModuleSectionHeader] and [PaginationBars].
 * Between them displays sun or moon insets for [chartData],
 * depending on the selected page.
 */
@Composable
fun SunMoonGraph(
    _id: String,
    modifier: Modifier,
    chartData: ChartData,
    logger: Logger = koinInject(),
    detailsPageKey: String,
    items: ImmutableList<String>? = null,
    dayIndex: Int,
    navigation: Navigation = LocalNavigation.current,
    analyticsLogger: AnalyticsLogger = koinInject(),
    actions: ImmutableList<Action>? = null
) {
    // The page count is fixed at two. Every index-to-type check below treats 0 as SUN and any
    // other index as MOON, so adding a page means changing each of those checks as well.
    val pagerState = rememberPagerState(
        pageCount = {
            2
        }
    )

    // Swipe events use the same "sun"/"moon" labels that onNavigateToSunMoon logs for clicks, so
    // swipe and click analytics for this module carry matching labels.
    SwipeAnalyticsEventListener(
        pagerState = pagerState,
        moduleId = _id,
        interactionElement = {
            if (it == 0) "sun" else "moon"
        },
        analyticsLogger = analyticsLogger
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth().testTagId("sunMoonModule")
    ) {
        // The type is read from currentPage inside the click lambda, not during composition, so a
        // tap targets whichever page is visible at that moment.
        ModuleSectionHeader(
            modifier = Modifier.padding(horizontal = LocalHorizontalPadding.current),
            key = "WellBeing:sunMoon",
            onClick = {
                val type = if (pagerState.currentPage == 0) SunMoonGraphType.SUN else SunMoonGraphType.MOON
                // Configured actions take precedence over the default navigation to the details page
                if (actions != null) {
                    // Any non-null list, even an empty one, takes this branch. Each action then
                    // runs in list order, and neither the click log nor the default navigation
                    // happens.
                    actions.forEach {
                        FeatureOverrideHelpers.runAction(null, 1, null, it)
                    }
                } else {
                    onNavigateToSunMoon(
                        type = type,
                        navigation = navigation,
                        logger = analyticsLogger,
                        _id = _id,
                        detailsPageKey = detailsPageKey,
                        dayIndex = dayIndex
                    )
                }
            }
        )
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(horizontal = LocalHorizontalPadding.current),
            pageSpacing = 8.dp
        ) { index ->

            val type = if (index == 0) SunMoonGraphType.SUN else SunMoonGraphType.MOON

            // Inset taps always navigate using the type of their own page and ignore the
            // configured actions, unlike the header.
            SunMoonGraphInset(
                chartData = chartData,
                graphType = type,
                logger = logger,
                adIds = items,
                modifier = Modifier,
                _id = _id,
                sunMoonToggleClicked = {
                    onNavigateToSunMoon(
                        type = type,
                        navigation = navigation,
                        logger = analyticsLogger,
                        _id = _id,
                        detailsPageKey = detailsPageKey,
                        dayIndex = dayIndex
                    )
                }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The bar count of two must stay equal to the pager's page count. The onPageIndicatorClicked
        // callback does nothing here.
        PaginationBars(
            pagerState = pagerState,
            pageCount = 2,
            selectedColor = appColors.panther,
            unselectedColor = appColors.panther10,
            dotWidth = 98.dp,
            dotHeight = 3.dp,
            tagPrefix = "sunMoonPageIndicator",
            onPageIndicatorClicked = { },
            modifier = Modifier.testTagId("sunMoonPageIndicator")
        )
    }
}

/**
 * The click is always logged first, using the same "sun"/"moon" labels as the swipe listener.
 * Navigation happens only when detailsPageKey is non-empty. For example, MOON on dayIndex 3 sends
 * SelectedDayIndex "3" and SelectedSubTabIndex "1". With an empty key, as in the preview, a tap
 * only logs.
 */
private fun onNavigateToSunMoon(
    type: SunMoonGraphType,
    navigation: Navigation,
    logger: AnalyticsLogger,
    _id: String,
    detailsPageKey: String,
    dayIndex: Int,
) {
    logger.logClickEvent(_id, if (type == SunMoonGraphType.SUN) "sun" else "moon")
    if (detailsPageKey.isNotEmpty()) {
        val params = persistentMapOf(
            LocalNavigationParam.SelectedDayIndex to dayIndex.toString(),
            LocalNavigationParam.SelectedSubTabIndex to if (type == SunMoonGraphType.SUN) "0" else "1"
        )
        navigation.navigateTo(
            pageKey = PageKey(detailsPageKey),
            navigationParam = params
        )
    }
}

@ScreenClasses
@Composable
@Suppress("unused")
fun SunMoonGraphPreview() {
    // The preview passes only the required arguments plus nulls. The logger, analytics logger and
    // navigation therefore come from their defaults, resolved inside the provider.
    PreviewDependencyProvider {
        SunMoonGraph(
            chartData = ChartData(),
            detailsPageKey = "",
            dayIndex = 0,
            _id = "someId",
            modifier = Modifier,
            items = null,
            actions = null
        )
    }
}
