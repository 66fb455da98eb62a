/*
 * Holds ready-made composable lambdas that assemble HourlyScreen in a series of fixed states:
 * default, two values passed to rememberHomeScreenState, loading, load failure, cached data,
 * upsell, ad-filled list, upsell with ad, and no nav bar. Each state is built bottom-up. A content
 * lambda and a nav bar lambda come first, then a header that wraps the nav bar, and finally a
 * screen lambda that passes these through HourlyScreenData and HourlyScreen's other parameters.
 * Because they are object vals, each lambda instance is created once and reused on every call.
 * Every callback is an empty lambda, so interaction never changes what is shown.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.weather.corgikit.ui.stateless.header.FakePageNavBar
import com.weather.corgikit.ui.stateless.homescreen.rememberHomeScreenState
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Composable lambdas shared by the hourly screen and its previews.
 */
internal object ComposableSingletonsHourlyScreen {
    /**
     * ForecastHeaderBackground is called with no arguments, so it renders with its default
     * parameters only.
     */
    val headerBackground: @Composable () -> Unit = {
        ForecastHeaderBackground()
    }

    /**
     * Each state declares its own forecast, nav bar and header lambdas even when their bodies
     * match, so changing one state's pieces leaves the other states untouched.
     */
    val defaultForecast: @Composable () -> Unit = {
        PreviewHourlyForecast()
    }

    val defaultNavBar: @Composable () -> Unit = {
        FakePageNavBar()
    }

    /**
     * The header receives the nav bar as a lambda, so the header decides where and whether to
     * invoke it.
     */
    val defaultHeader: @Composable () -> Unit = {
        PreviewHourlyHeader(defaultNavBar)
    }

    /**
     * homeScreenState and smallRectAd are omitted here, so HourlyScreen's own defaults apply. This
     * is the baseline that the later states vary one argument at a time.
     */
    val defaultScreen: @Composable () -> Unit = {
        HourlyScreen(
            hourlyScreenData = HourlyScreenData(hourlyForecastContent = defaultForecast),
            hourlyHeader = defaultHeader,
        )
    }

    val fullAlphaForecast: @Composable () -> Unit = {
        PreviewHourlyForecast()
    }

    val fullAlphaNavBar: @Composable () -> Unit = {
        FakePageNavBar()
    }

    val fullAlphaHeader: @Composable () -> Unit = {
        PreviewHourlyHeader(fullAlphaNavBar)
    }

    /**
     * Only the value passed to rememberHomeScreenState distinguishes this state from the default
     * one; here it is 1f, while halfAlphaScreen passes 0.5f.
     */
    val fullAlphaScreen: @Composable () -> Unit = {
        HourlyScreen(
            hourlyScreenData = HourlyScreenData(hourlyForecastContent = fullAlphaForecast),
            hourlyHeader = fullAlphaHeader,
            homeScreenState = rememberHomeScreenState(1f),
        )
    }

    val halfAlphaForecast: @Composable () -> Unit = {
        PreviewHourlyForecast()
    }

    val halfAlphaNavBar: @Composable () -> Unit = {
        FakePageNavBar()
    }

    val halfAlphaHeader: @Composable () -> Unit = {
        PreviewHourlyHeader(halfAlphaNavBar)
    }

    val halfAlphaScreen: @Composable () -> Unit = {
        HourlyScreen(
            hourlyScreenData = HourlyScreenData(hourlyForecastContent = halfAlphaForecast),
            hourlyHeader = halfAlphaHeader,
            homeScreenState = rememberHomeScreenState(0.5f),
        )
    }

    /**
     * The skeleton takes the slot that real forecast content fills in the other states, so
     * HourlyScreen shows it without any loading flag in HourlyScreenData.
     */
    val loadingSkeleton: @Composable () -> Unit = {
        HourlyForecastSkeleton()
    }

    val loadingNavBar: @Composable () -> Unit = {
        FakePageNavBar()
    }

    val loadingHeader: @Composable () -> Unit = {
        PreviewHourlyHeader(loadingNavBar)
    }

    val loadingScreen: @Composable () -> Unit = {
        HourlyScreen(
            hourlyScreenData = HourlyScreenData(
                hourlyForecastContent = loadingSkeleton,
            ),
            hourlyHeader = loadingHeader,
        )
    }

    /**
     * onAction is empty, so tapping Retry does nothing. The test tags give UI tests fixed handles
     * for the message and the retry control.
     */
    val loadFailureContent: @Composable () -> Unit = {
        ForecastLoadFailure(
            message = "We couldn't load the forecast.",
            testTag = "hourlyForecastLoadFailure",
            retryTestTag = "hourlyForecastRetry",
            onAction = {},
            actionLabel = "Retry",
        )
    }

    val loadFailureNavBar: @Composable () -> Unit = {
        FakePageNavBar()
    }

    val loadFailureHeader: @Composable () -> Unit = {
        PreviewHourlyHeader(loadFailureNavBar)
    }

    val loadFailureScreen: @Composable () -> Unit = {
        HourlyScreen(
            hourlyScreenData = HourlyScreenData(hourlyForecastContent = loadFailureContent),
            hourlyHeader = loadFailureHeader,
        )
    }

    val cachedDataForecast: @Composable () -> Unit = {
        PreviewHourlyForecast()
    }

    val cachedDataNavBar: @Composable () -> Unit = {
        FakePageNavBar()
    }

    val cachedDataHeader: @Composable () -> Unit = {
        PreviewHourlyHeader(cachedDataNavBar)
    }

    /**
     * showCachedDataWarning is set to true alongside the warning text; the text is passed on its
     * own in addition to the flag.
     */
    val cachedDataScreen: @Composable () -> Unit = {
        HourlyScreen(
            hourlyScreenData = HourlyScreenData(
                hourlyForecastContent = cachedDataForecast,
                showCachedDataWarning = true,
                cachedDataWarning = "Updated about 5 seconds ago",
            ),
            hourlyHeader = cachedDataHeader,
        )
    }

    val upsellForecast: @Composable () -> Unit = {
        PreviewHourlyForecast()
    }

    /**
     * onEnable and onDismiss are empty, so the banner stays visible after either action.
     */
    val upsellBanner: @Composable () -> Unit = {
        HourlyUpsellBanner(
            data = HourlyUpsellBannerData(
                message = "Unlock 15-minute forecast details",
                dismissLabel = "Close",
                onEnable = {},
                onDismiss = {},
            ),
        )
    }

    val upsellNavBar: @Composable () -> Unit = {
        FakePageNavBar()
    }

    val upsellHeader: @Composable () -> Unit = {
        PreviewHourlyHeader(upsellNavBar)
    }

    val upsellScreen: @Composable () -> Unit = {
        HourlyScreen(
            hourlyScreenData = HourlyScreenData(
                hourlyForecastContent = upsellForecast,
                upsellBanner = upsellBanner,
            ),
            hourlyHeader = upsellHeader,
        )
    }

    /**
     * Both list ads are 250.dp tall; the strings are identifiers passed through to FakeHourlyAd
     * unchanged.
     */
    val firstListAd: @Composable () -> Unit = {
        FakeHourlyAd("weather.hourly1", 250.dp)
    }

    val secondListAd: @Composable () -> Unit = {
        FakeHourlyAd("weather.hourly2", 250.dp)
    }

    /**
     * expandedDays is a fixed empty set and onToggleDay does nothing, so every day stays collapsed
     * here. adInterval maps the key 2 to firstListAd and the key 4 to secondListAd, so exactly two
     * ad slots are supplied.
     */
    val forecastListContent: @Composable () -> Unit = {
        HourlyForecastList(
            list = previewForecastDays().toImmutableList(),
            expandedDays = persistentSetOf(),
            onToggleDay = {},
            expandedDescription = "Expanded",
            collapsedDescription = "Collapsed",
            adInterval = persistentMapOf(2 to firstListAd, 4 to secondListAd),
        )
    }

    val forecastListNavBar: @Composable () -> Unit = {
        FakePageNavBar()
    }

    val forecastListHeader: @Composable () -> Unit = {
        PreviewHourlyHeader(forecastListNavBar)
    }

    /**
     * The small rectangle ad is 50.dp tall, much shorter than the 250.dp list ads, and goes into
     * HourlyScreen's separate smallRectAd slot.
     */
    val forecastListSmallAd: @Composable () -> Unit = {
        FakeHourlyAd("weather.hourlysmrect", 50.dp)
    }

    /**
     * This screen combines the ad-filled list from forecastListContent with the small rectangle
     * ad. Ads therefore appear both inside the list and in the screen's own ad slot.
     */
    val forecastListScreen: @Composable () -> Unit = {
        HourlyScreen(
            hourlyScreenData = HourlyScreenData(hourlyForecastContent = forecastListContent),
            hourlyHeader = forecastListHeader,
            smallRectAd = forecastListSmallAd,
        )
    }

    val upsellWithAdForecast: @Composable () -> Unit = {
        PreviewHourlyForecast()
    }

    val upsellWithAdBanner: @Composable () -> Unit = {
        HourlyUpsellBanner(
            data = HourlyUpsellBannerData(
                message = "Unlock 15-minute forecast details",
                dismissLabel = "Close",
                onEnable = {},
                onDismiss = {},
            ),
        )
    }

    val upsellWithAdNavBar: @Composable () -> Unit = {
        FakePageNavBar()
    }

    val upsellWithAdHeader: @Composable () -> Unit = {
        PreviewHourlyHeader(upsellWithAdNavBar)
    }

    val upsellWithAdSmallAd: @Composable () -> Unit = {
        FakeHourlyAd("weather.hourlysmrect", 50.dp)
    }

    /**
     * Sets both upsellBanner and smallRectAd, so the two are rendered together in a single screen.
     */
    val upsellWithAdScreen: @Composable () -> Unit = {
        HourlyScreen(
            hourlyScreenData = HourlyScreenData(
                hourlyForecastContent = upsellWithAdForecast,
                upsellBanner = upsellWithAdBanner,
            ),
            hourlyHeader = upsellWithAdHeader,
            smallRectAd = upsellWithAdSmallAd,
        )
    }

    val noNavBarForecast: @Composable () -> Unit = {
        PreviewHourlyForecast()
    }

    /**
     * Passing null instead of a nav bar lambda shows the header with no nav bar content.
     */
    val noNavBarHeader: @Composable () -> Unit = {
        PreviewHourlyHeader(null)
    }

    val noNavBarScreen: @Composable () -> Unit = {
        HourlyScreen(
            hourlyScreenData = HourlyScreenData(hourlyForecastContent = noNavBarForecast),
            hourlyHeader = noNavBarHeader,
        )
    }
}
